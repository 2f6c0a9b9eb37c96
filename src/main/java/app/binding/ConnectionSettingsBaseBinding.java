/*
 * Declares the binding for the server information screen. The subclass passes in the views it has
 * found and the constructor stores each one, while setItem is how the ServerConfigItem reaches the
 * binding. The views are the domain/IP radio group, the copy button, the device model row, the
 * address and port texts, and the toolbar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bluetooth.history.ServerConfigModel;

/** The server information screen's views and its item (domain, IP and port), set through setItem. */
public abstract class ConnectionSettingsBaseBinding extends ViewDataBinding {
    /**
     * Public and not final; null until setItem stores an item, and setItem may replace it any
     * number of times.
     */
    public ServerConfigModel.ServerConfigItem item;
    public final TextView btnCopy;
    public final RadioButton btnDomainName;
    public final RadioButton btnIp;
    public final TextView labelDeviceModel;
    public final LinearLayout layoutDeviceModel;
    public final View mToolbar;
    public final RadioGroup rg;
    public final TextView txtDeviceModel;
    public final TextView portText;
    public final TextView secondText;
    public final TextView txtIp;
    public final TextView txtPortLabel;

    public ConnectionSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView btnCopy,
            RadioButton btnDomainName, RadioButton btnIp, TextView labelDeviceModel, LinearLayout layoutDeviceModel, View mToolbar,
            RadioGroup rg, TextView txtDeviceModel, TextView portText, TextView secondText, TextView txtIp, TextView txtPortLabel) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observer slots from
        // it.
        super(bindingComponent, root, localFieldCount);
        this.btnCopy = btnCopy;
        this.btnDomainName = btnDomainName;
        this.btnIp = btnIp;
        this.labelDeviceModel = labelDeviceModel;
        this.layoutDeviceModel = layoutDeviceModel;
        this.mToolbar = mToolbar;
        this.rg = rg;
        this.txtDeviceModel = txtDeviceModel;
        this.portText = portText;
        this.secondText = secondText;
        this.txtIp = txtIp;
        this.txtPortLabel = txtPortLabel;
    }

    public abstract void setItem(ServerConfigModel.ServerConfigItem item);
}
