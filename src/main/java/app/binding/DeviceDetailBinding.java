/*
 * Base for the device detail screen: the constructor captures sixteen view references in final
 * fields, and a device field holds the view model that subclasses set through setDevice.
 * Subclasses pass views by position, so the argument order decides which view each field refers
 * to. The base itself reads none of them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

/**
 * Holds the detail views and a IterFragmentVehicleViewModel. Subclasses supply the views and decide what
 * setDevice does.
 */
public abstract class DeviceDetailBinding extends ViewDataBinding {
    public final ImageView copy;

    public final LinearLayout deviceActiveGsLl;

    public final TextView deviceActiveOwnerTv;

    public final LinearLayout deviceActiveTimeLl;

    public final TextView deviceActiveTimeTv;

    public final TextView deviceCodeTv;

    public final LinearLayout deviceExpireTimeLl;

    public final TextView deviceExpireTimeTv;

    public final TextView deviceMileage;

    public final TextView deviceMileageTv;

    public final LinearLayout deviceModeLl;

    public final TextView deviceModeTv;

    public final LinearLayout deviceNameLl;

    public final ImageView iconIv;

    public final LinearLayout rootView;

    public final FlexboxLayout settingLayoutBottom;

    public final TextView totalMileage;

    /**
     * Left null until a subclass's setDevice stores a model; the base never reads it.
     */
    public IterFragmentVehicleViewModel device;

    /**
     * Each argument is stored in the field of the same name, so a subclass that swaps two views of
     * one type, such as deviceMileage and deviceMileageTv, still compiles but binds the wrong
     * view.
     */
    public DeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView copy, LinearLayout deviceActiveGsLl,
                                  TextView deviceActiveOwnerTv, LinearLayout deviceActiveTimeLl,
                                  TextView deviceActiveTimeTv, TextView deviceCodeTv,
                                  LinearLayout deviceExpireTimeLl, TextView deviceExpireTimeTv,
                                  TextView deviceMileage, TextView deviceMileageTv,
                                  LinearLayout deviceModeLl, TextView deviceModeTv,
                                  LinearLayout deviceNameLl, ImageView iconIv,
                                  LinearLayout rootView, FlexboxLayout settingLayoutBottom,
                                  TextView totalMileage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copy = copy;
        this.deviceActiveGsLl = deviceActiveGsLl;
        this.deviceActiveOwnerTv = deviceActiveOwnerTv;
        this.deviceActiveTimeLl = deviceActiveTimeLl;
        this.deviceActiveTimeTv = deviceActiveTimeTv;
        this.deviceCodeTv = deviceCodeTv;
        this.deviceExpireTimeLl = deviceExpireTimeLl;
        this.deviceExpireTimeTv = deviceExpireTimeTv;
        this.deviceMileage = deviceMileage;
        this.deviceMileageTv = deviceMileageTv;
        this.deviceModeLl = deviceModeLl;
        this.deviceModeTv = deviceModeTv;
        this.deviceNameLl = deviceNameLl;
        this.iconIv = iconIv;
        this.rootView = rootView;
        this.settingLayoutBottom = settingLayoutBottom;
        this.totalMileage = totalMileage;
    }

    /**
     * Called from setVariable when the matching variable id arrives; the implementation decides
     * whether storing also triggers a rebind.
     */
    public abstract void setDevice(IterFragmentVehicleViewModel device);
}
