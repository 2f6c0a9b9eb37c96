package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ww.appcore.widget.CommonWebView;
import com.ww.track.widget.MineEditText;
import com.ww.track.widget.SwitchButton;

import app.bluetooth.history.PushSettingsModel;

public abstract class SettingsBinding extends ViewDataBinding {
    public final MineEditText btnMaintain;

    public final LinearLayout labeBootTime;

    public final LinearLayout layoutBackMode;

    public final LinearLayout layoutEbs;

    public final LinearLayout layoutIcccid;

    public final LinearLayout layoutOffset;

    public final LinearLayout layoutParam;

    public final View mineLine8;

    public final View mineLine9;

    public final SwitchButton switchBack;

    public final SwitchButton switchMainSub;

    public final SwitchButton switchPwmWork;

    public final MineEditText txtIcccid;

    public final TextView txtIp;

    public final MineEditText txtPort;

    public final CommonWebView webView;

    /**
     * Holds the model given to setViewModel; it is null until then and not final, since it can be
     * replaced.
     */
    public PushSettingsModel mViewModel;

    /**
     * The parameter order is fixed. Three SwitchButtons and three MineEditTexts sit among the
     * parameters, so a swapped argument still compiles but wires the wrong control.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MineEditText btnMaintain, LinearLayout labeBootTime, LinearLayout layoutBackMode,
            LinearLayout layoutEbs, LinearLayout layoutIcccid, LinearLayout layoutOffset,
            LinearLayout layoutParam, View mineLine8, View mineLine9,
            SwitchButton switchBack, SwitchButton switchMainSub, SwitchButton switchPwmWork,
            MineEditText txtIcccid, TextView txtIp, MineEditText txtPort,
            CommonWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMaintain = btnMaintain;
        this.labeBootTime = labeBootTime;
        this.layoutBackMode = layoutBackMode;
        this.layoutEbs = layoutEbs;
        this.layoutIcccid = layoutIcccid;
        this.layoutOffset = layoutOffset;
        this.layoutParam = layoutParam;
        this.mineLine8 = mineLine8;
        this.mineLine9 = mineLine9;
        this.switchBack = switchBack;
        this.switchMainSub = switchMainSub;
        this.switchPwmWork = switchPwmWork;
        this.txtIcccid = txtIcccid;
        this.txtIp = txtIp;
        this.txtPort = txtPort;
        this.webView = webView;
    }

    /**
     * Declared here so callers can pass the model without knowing the concrete binding class.
     */
    public abstract void setViewModel(PushSettingsModel viewModel);

}
