/*
 * Abstract binding for a row that shows an address, three data TextViews, an arrow icon and a
 * FlexboxLayout. The constructor passes its first three arguments to ViewDataBinding and stores
 * the seven views. The row's view model is kept in mItem, which SignSettingBindingImpl writes in
 * setItem and reads when one of its click listeners fires.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ww.track.widget.SpecialTextView;

import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

public abstract class SignSettingBinding extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it is null until setItem is called.
     */
    public IterFragmentVehicleViewModel mItem;

    public final SpecialTextView address;

    public final TextView dataDeviceType;

    public final TextView dataLocationTime;

    public final TextView dataSignTime;

    public final ImageView iconArrow;

    public final LinearLayout rootView;

    public final FlexboxLayout settingLayout;

    /**
     * Three TextViews share a type, so swapping dataDeviceType, dataLocationTime or dataSignTime
     * compiles but puts data in the wrong view.
     */
    public SignSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SpecialTextView address, TextView dataDeviceType, TextView dataLocationTime,
            TextView dataSignTime, ImageView iconArrow, LinearLayout rootView,
            FlexboxLayout settingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.dataDeviceType = dataDeviceType;
        this.dataLocationTime = dataLocationTime;
        this.dataSignTime = dataSignTime;
        this.iconArrow = iconArrow;
        this.rootView = rootView;
        this.settingLayout = settingLayout;
    }

    /**
     * SignSettingBindingImpl stores the item and schedules a rebind.
     */
    public abstract void setItem(IterFragmentVehicleViewModel item);

}
