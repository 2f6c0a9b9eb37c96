package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bluetooth.history.DeviceSettingHandler;

/**
 * Holds 24 view references and a DeviceSettingHandler model that subclasses assign through
 * setModel.
 */
public abstract class BaseDeviceBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setModel assigns it.
     */
    public DeviceSettingHandler mViewModel;
    // views
    public final android.widget.TextView editButton;
    public final android.widget.TextView selectCommand;
    public final android.widget.LinearLayout commandLayout;
    public final com.ww.track.widget.QuicklyAddDeviceEditTextView deviceInput;
    public final com.ww.track.widget.MineEditText etRefuel;
    public final android.widget.LinearLayout layoutVehicleIdentification;
    public final android.widget.LinearLayout layoutOilClassification;
    public final android.widget.LinearLayout layoutMeasurementSettings;
    public final android.widget.LinearLayout layoutOilUnit;
    public final android.widget.LinearLayout layoutDirection;
    public final android.widget.LinearLayout layoutSpace;
    public final android.widget.LinearLayout layoutHeat;
    public final android.widget.LinearLayout layoutBottom;
    public final android.view.View line0;
    public final android.view.View line1;
    public final android.view.View line2;
    public final android.view.View line3;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvTimeFormat;
    public final android.widget.TextView searchButton;
    public final android.widget.TextView td;
    public final com.ww.track.widget.MineEditText tvOilClassificationContent;
    public final android.widget.TextView infoText;
    public final android.widget.TextView statusText;

    /**
     * Many neighbouring parameters share a type (runs of LinearLayout, View and TextView). The
     * subclass must pass them in this exact order, because a swap compiles and binds the wrong
     * view.
     */
    public BaseDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView editButton
        , android.widget.TextView selectCommand
        , android.widget.LinearLayout commandLayout
        , com.ww.track.widget.QuicklyAddDeviceEditTextView inputDevice
        , com.ww.track.widget.MineEditText etRefuel
        , android.widget.LinearLayout layoutVehicleIdentification
        , android.widget.LinearLayout layoutOilClassification
        , android.widget.LinearLayout layoutMeasurementSettings
        , android.widget.LinearLayout layoutOilUnit
        , android.widget.LinearLayout layoutDirection
        , android.widget.LinearLayout layoutSpace
        , android.widget.LinearLayout layoutHeat
        , android.widget.LinearLayout layoutBottom
        , android.view.View line0
        , android.view.View line1
        , android.view.View line2
        , android.view.View line3
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView tvTimeFormat
        , android.widget.TextView searchButton
        , android.widget.TextView td
        , com.ww.track.widget.MineEditText tvOilClassificationContent
        , android.widget.TextView infoText
        , android.widget.TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.selectCommand = selectCommand;
        this.commandLayout = commandLayout;
        // The parameter is named inputDevice, but it is stored as deviceInput.
        this.deviceInput = inputDevice;
        this.etRefuel = etRefuel;
        this.layoutVehicleIdentification = layoutVehicleIdentification;
        this.layoutOilClassification = layoutOilClassification;
        this.layoutMeasurementSettings = layoutMeasurementSettings;
        this.layoutOilUnit = layoutOilUnit;
        this.layoutDirection = layoutDirection;
        this.layoutSpace = layoutSpace;
        this.layoutHeat = layoutHeat;
        this.layoutBottom = layoutBottom;
        this.line0 = line0;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.rootLayout = rootLayout;
        this.tvTimeFormat = tvTimeFormat;
        this.searchButton = searchButton;
        this.td = td;
        this.tvOilClassificationContent = tvOilClassificationContent;
        this.infoText = infoText;
        this.statusText = statusText;
    }

    public abstract void setModel(DeviceSettingHandler Model);
}
