/*
 * Holds the views of a quick add page and two mutable fields, a DeviceListModel and its listener,
 * which stay null until assigned. The constructor only forwards the root and local field count and
 * stores six views. The abstract setViewModel and setCallback leave the storing of those two
 * fields, and any rebind, to a concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.replayinfolibrary.widget.QuicklyTimeSelectButtonView;
import com.replayinfolibrary.widget.QuicklyTimeSelectView;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

import app.bluetooth.history.DeviceListModel;

/*
Binding for the quick add page, holding its views,
view model and callback.
*/
public abstract class QuicklyAddBinding extends ViewDataBinding {
    /**
     * Public and mutable, unlike the view fields, so they can change after construction.
     */
    public DeviceListModel.DeviceListListener callback;
    public DeviceListModel viewModel;
    public final QuicklyAddDeviceEditTextView input;
    public final View lineDivider;
    public final QuicklyTimeSelectButtonView quicklyAddButton;
    public final QuicklyTimeSelectView quicklyAddMonth;
    public final LinearLayout quicklyAddNotice;
    public final NestedScrollView rootLayout;

    /**
     * Views are matched by position; a subclass must pass them in this order.
     */
    public QuicklyAddBinding(Object bindingComponent, View view, int localFieldCount,
                                QuicklyAddDeviceEditTextView input, View lineDivider,
                                QuicklyTimeSelectButtonView quicklyAddButton,
                                QuicklyTimeSelectView quicklyAddMonth,
                                LinearLayout quicklyAddNotice, NestedScrollView rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.input = input;
        this.lineDivider = lineDivider;
        this.quicklyAddButton = quicklyAddButton;
        this.quicklyAddMonth = quicklyAddMonth;
        this.quicklyAddNotice = quicklyAddNotice;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(DeviceListModel model);

    public abstract void setCallback(DeviceListModel.DeviceListListener callback);
}
