package com.ww.track;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ScrollContentBindingImpl;
import app.binding.ToolbarBindingImpl;

import binding.UnitSelectBindingImpl;

import com.ww.TRACKINGBD.R;

/**
 * The app's layout-to-binding table: the binding class that binds each data-bound layout.
 */
public class DataBinderMapperImpl {

    /** The binding of the inflated root of layoutId, or null where that layout has none. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        if (layoutId == R.layout.activity_unit_select) {
            return new UnitSelectBindingImpl(component, root);
        } else if (layoutId == R.layout.activity_service_provider) {
            return new ScrollContentBindingImpl(component, root);
        } else if (layoutId == R.layout.iter_fragment_vehicle_map) {
            return new ToolbarBindingImpl(component, root);
        }
        return null;
    }
}
