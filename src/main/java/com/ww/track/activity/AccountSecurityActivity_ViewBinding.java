/*
 * Binds AccountSecurityActivity's toolbar and forwards clicks on the two menu rows to its click
 * method with the tapped view, which the method matches by id. The rows are kept only so unbind
 * can detach their listeners. unbind clears the target first, so a second call throws.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * AccountSecurityActivity_ViewBinding
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
    public AccountSecurityActivity target;
    public View accountCancellationView;
    public View modifyPwdView;
    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity activity, View source) {
        this.target = activity;
        activity. mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Both rows are required views even though one may be hidden later; a layout without
        // either id fails here.
        accountCancellationView=Utils.findRequiredView(source, R.id.layout_account_cancellation, "method 'click'");
        accountCancellationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });

        modifyPwdView=Utils.findRequiredView(source, R.id.layout_modify_pwd, "method 'click'");
        modifyPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSecurityActivity activity = this.target;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        activity. mToolbar = null;
        // Listeners are removed so the handlers that capture the activity are released along with
        // the views.
        accountCancellationView.setOnClickListener(null);
        accountCancellationView = null;

        modifyPwdView.setOnClickListener(null);
        modifyPwdView = null;
    }
}
