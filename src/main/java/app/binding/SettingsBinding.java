/*
 * Abstract binding for a settings layout holding email and push fields, three SwitchButtons,
 * several row containers and a CommonWebView. The constructor passes its first three arguments to
 * ViewDataBinding and assigns the remaining parameters to fields strictly by position. The view
 * model lives in the mutable mViewModel field, and subclasses must implement setViewModel.
 */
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
    public final MineEditText inputEmail;

    public final LinearLayout fifthRow;

    public final LinearLayout firstRow;

    public final LinearLayout layoutEmailInput;

    public final LinearLayout fourthRow;

    public final LinearLayout secondRow;

    public final LinearLayout layoutPushContent;

    public final View lineEffectiveTime;

    public final View mToolbar;

    public final SwitchButton switchAccountDevice;

    public final SwitchButton switchAppPush;

    public final SwitchButton switchSendEmail;

    public final MineEditText txtEffectiveTime;

    public final TextView txtPushContent;

    public final MineEditText txtPushTitle;

    public final CommonWebView webView;

    /**
     * Not final, and the constructor does not assign it, so it is null until something writes to
     * it.
     */
    public PushSettingsModel mViewModel;

    /**
     * The parameter names do not match the fields they fill; only position counts. For example,
     * the first view parameter, btnMaintain, becomes inputEmail, and switchBack becomes
     * switchAccountDevice. A caller must order its arguments by the field assignments below, not
     * by these names.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MineEditText btnMaintain, LinearLayout labeBootTime, LinearLayout layoutBackMode,
            LinearLayout layoutEbs, LinearLayout layoutIcccid, LinearLayout layoutOffset,
            LinearLayout layoutParam, View mineLine8, View mineLine9,
            SwitchButton switchBack, SwitchButton switchMainSub, SwitchButton switchPwmWork,
            MineEditText txtIcccid, TextView txtIp, MineEditText txtPort,
            CommonWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEmail = btnMaintain;
        this.fifthRow = labeBootTime;
        this.firstRow = layoutBackMode;
        this.layoutEmailInput = layoutEbs;
        this.fourthRow = layoutIcccid;
        this.secondRow = layoutOffset;
        this.layoutPushContent = layoutParam;
        this.lineEffectiveTime = mineLine8;
        // The ninth view argument, named mineLine9, is stored as mToolbar.
        this.mToolbar = mineLine9;
        this.switchAccountDevice = switchBack;
        this.switchAppPush = switchMainSub;
        this.switchSendEmail = switchPwmWork;
        this.txtEffectiveTime = txtIcccid;
        this.txtPushContent = txtIp;
        this.txtPushTitle = txtPort;
        this.webView = webView;
    }

    /**
     * Subclasses decide how the view model is stored and which views refresh when it changes.
     */
    public abstract void setViewModel(PushSettingsModel viewModel);

}
