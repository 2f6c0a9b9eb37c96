/*
 * Looks up the report layout's views by id and passes them, cast to their widget types, to the
 * QuicklyAddBinding constructor with 0 local fields, so no observable is ever watched. Each cast
 * needs the view under that id to be of that type, or construction throws a ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.replayinfolibrary.widget.QuicklyTimeSelectButtonView;
import com.replayinfolibrary.widget.QuicklyTimeSelectView;
import com.ww.TRACKINGBD.R;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

import app.bluetooth.history.DeviceListModel;

/** Binds the report layout (activity_report_forms): devices, quick time range and notice; its variables are only kept. */
public class QuicklyAddBindingImpl extends QuicklyAddBinding {
    public QuicklyAddBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, (QuicklyAddDeviceEditTextView) root.findViewById(R.id.input), root.findViewById(R.id.line_divider),
                (QuicklyTimeSelectButtonView) root.findViewById(R.id.quickly_add_button), (QuicklyTimeSelectView) root.findViewById(R.id.quickly_add_month),
                (LinearLayout) root.findViewById(R.id.quickly_add_notice), (NestedScrollView) root.findViewById(R.id.root_layout));
        setRootTag(root);
    }

    @Override
    public void setViewModel(DeviceListModel model) {
        viewModel = model;
    }

    @Override
    public void setCallback(DeviceListModel.DeviceListListener callback) {
        this.callback = callback;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, so a generic setVariable call can set neither the model nor the
        // callback; setViewModel and setCallback must be called directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
