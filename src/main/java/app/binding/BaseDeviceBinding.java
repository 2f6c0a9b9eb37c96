/*
 * Declares the view fields and the handler slot for a device setting screen binding. A concrete
 * binding finds the layout's views and passes them by position to the constructor, which copies
 * each into a final public field. mViewModel is the one mutable field and holds the
 * DeviceSettingHandler. setModel is left abstract, so the concrete class decides how a handler is
 * recorded and whether a rebind follows.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bluetooth.history.DeviceSettingHandler;

public abstract class BaseDeviceBinding extends ViewDataBinding {
    /**
     * Starts as null and is never assigned in this class, so any code that reads it must check for
     * null first.
     */
    public DeviceSettingHandler mViewModel;
    // views
    public final android.widget.TextView commandTitle;
    public final android.widget.TextView command;
    public final android.widget.LinearLayout containerType;
    public final com.ww.track.widget.QuicklyAddDeviceEditTextView inputDevice;
    public final com.ww.track.widget.MineEditText inputName;
    public final android.widget.LinearLayout layoutAddCondition;
    public final android.widget.LinearLayout layoutCenter;
    public final android.widget.LinearLayout layoutRight;
    public final android.widget.LinearLayout layoutInputName;
    public final android.widget.LinearLayout layoutTime;
    public final android.widget.LinearLayout layoutThreshold;
    public final android.widget.LinearLayout layoutExtra;
    public final android.widget.LinearLayout layoutFooter;
    public final android.view.View lineCommand;
    public final android.view.View lineConditionalAssociation;
    public final android.view.View lineThreshold;
    /**
     * Typed as a plain View; it receives the argument passed as line3.
     */
    public final android.view.View mToolbar;
    public final android.widget.LinearLayout rootContent;
    public final android.widget.TextView labelPrimary;
    public final android.widget.TextView txtConditionalAssociation;
    public final android.widget.TextView txtPush;
    public final com.ww.track.widget.MineEditText txtThreshold;
    public final android.widget.TextView txtTime;
    public final android.widget.TextView txtWebhook;

    /**
     * Each field takes the argument in the same position, whatever that argument is called:
     * editButton becomes commandTitle, etRefuel becomes inputName, line3 becomes mToolbar and
     * statusText becomes txtWebhook. Callers must therefore order views by the field list below,
     * not by these parameter names.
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
        // ViewDataBinding is set up first, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.commandTitle = editButton;
        this.command = selectCommand;
        this.containerType = commandLayout;
        this.inputDevice = inputDevice;
        this.inputName = etRefuel;
        this.layoutAddCondition = layoutVehicleIdentification;
        this.layoutCenter = layoutOilClassification;
        this.layoutRight = layoutMeasurementSettings;
        this.layoutInputName = layoutOilUnit;
        this.layoutTime = layoutDirection;
        this.layoutThreshold = layoutSpace;
        this.layoutExtra = layoutHeat;
        this.layoutFooter = layoutBottom;
        this.lineCommand = line0;
        this.lineConditionalAssociation = line1;
        this.lineThreshold = line2;
        this.mToolbar = line3;
        this.rootContent = rootLayout;
        this.labelPrimary = tvTimeFormat;
        this.txtConditionalAssociation = searchButton;
        this.txtPush = td;
        this.txtThreshold = tvOilClassificationContent;
        this.txtTime = infoText;
        this.txtWebhook = statusText;
    }

    /**
     * Abstract, so each concrete binding chooses how the handler is stored and whether the view is
     * rebound afterwards.
     */
    public abstract void setModel(DeviceSettingHandler Model);
}
