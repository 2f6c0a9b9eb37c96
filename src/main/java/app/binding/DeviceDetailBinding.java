package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.vehicle.select.ContentViewModel;

/**
 * Holds the detail views and a ContentViewModel. Subclasses supply the views and decide what
 * setDevice does.
 */
public abstract class DeviceDetailBinding extends ViewDataBinding {
    public final ImageView copyButton;

    public final LinearLayout deviceActiveGsLayout;

    public final TextView deviceActiveOwnerText;

    public final LinearLayout deviceActiveTimeLayout;

    public final TextView deviceActiveTimeText;

    public final TextView deviceCodeText;

    public final LinearLayout deviceExpireTimeLayout;

    public final TextView deviceExpireTimeText;

    public final TextView deviceMileageText;

    public final TextView deviceMileageLabel;

    public final LinearLayout deviceModeLayout;

    public final TextView deviceModeText;

    public final LinearLayout deviceNameLayout;

    public final ImageView iconView;

    public final LinearLayout settingLayoutBottom;

    public final FlexboxLayout totalMileageLayout;

    public final TextView totalMileageText;

    /**
     * Not final and public, so any caller can replace it. It stays null until something assigns
     * it.
     */
    public ContentViewModel device;

    /**
     * Each argument is stored in the field of the same name. Subclasses must pass them in exactly
     * this order, or views land in the wrong fields without any error.
     */
    public DeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView copyButton, LinearLayout deviceActiveGsLayout,
                                  TextView deviceActiveOwnerText, LinearLayout deviceActiveTimeLayout,
                                  TextView deviceActiveTimeText, TextView deviceCodeText,
                                  LinearLayout deviceExpireTimeLayout, TextView deviceExpireTimeText,
                                  TextView deviceMileageText, TextView deviceMileageLabel,
                                  LinearLayout deviceModeLayout, TextView deviceModeText,
                                  LinearLayout deviceNameLayout, ImageView iconView,
                                  LinearLayout settingLayoutBottom, FlexboxLayout totalMileageLayout,
                                  TextView totalMileageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyButton = copyButton;
        this.deviceActiveGsLayout = deviceActiveGsLayout;
        this.deviceActiveOwnerText = deviceActiveOwnerText;
        this.deviceActiveTimeLayout = deviceActiveTimeLayout;
        this.deviceActiveTimeText = deviceActiveTimeText;
        this.deviceCodeText = deviceCodeText;
        this.deviceExpireTimeLayout = deviceExpireTimeLayout;
        this.deviceExpireTimeText = deviceExpireTimeText;
        this.deviceMileageText = deviceMileageText;
        this.deviceMileageLabel = deviceMileageLabel;
        this.deviceModeLayout = deviceModeLayout;
        this.deviceModeText = deviceModeText;
        this.deviceNameLayout = deviceNameLayout;
        this.iconView = iconView;
        this.settingLayoutBottom = settingLayoutBottom;
        this.totalMileageLayout = totalMileageLayout;
        this.totalMileageText = totalMileageText;
    }

    /**
     * Subclasses decide whether a new model triggers any view update.
     */
    public abstract void setDevice(ContentViewModel device);
}
