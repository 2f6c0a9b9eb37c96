/*
 * Connects AccountCancellationActivity's toolbar and two input fields to its fields. It sends
 * clicks from the inputs, the password toggle and the confirm button to the single click method,
 * passing the tapped view so the method can switch on its id. Each clickable view is kept so
 * unbind can remove its listener. unbind clears the target first and throws if called again.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.InputEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * AccountCancellationActivity_ViewBinding
 */
public class AccountCancellationActivity_ViewBinding implements Unbinder {

    public AccountCancellationActivity target;
    public View pwdView;
    public View emailView;
    public View pwdBtnView;
    public View sureView;

    public AccountCancellationActivity_ViewBinding(final AccountCancellationActivity activity, View source) {
        this.target = activity;
        activity. mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The message names both the field and the method, so a missing or wrongly typed view is
        // reported with both uses.
        pwdView = Utils.findRequiredView(source, R.id.pwd, "field 'pwd' and method 'click'");
        activity.pwd = Utils.castView(pwdView, R.id.pwd, "field 'pwd'", InputEditText.class);
        pwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view itself is passed on because click reads its id to decide what to do.
                activity.click(view);
            }
        });

        emailView = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'click'");
        activity.email = Utils.castView(emailView, R.id.email, "field 'email'", InputEditText.class);
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });

        // The toggle and confirm views have no fields on the activity; they are looked up here
        // only to forward their clicks.
        pwdBtnView = Utils.findRequiredView(source, R.id.pwd_btn, "method 'click'");
        pwdBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });

        sureView = Utils.findRequiredView(source, R.id.sure, "method 'click'");
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountCancellationActivity activity = this.target;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind into the IllegalStateException above.
        this.target = null;
        activity. mToolbar = null;
        activity.pwd = null;
        activity.email = null;

        // Each of the four kept views loses its listener, so the handlers that capture the
        // activity are released.
        pwdView.setOnClickListener(null);
        pwdView = null;

        emailView.setOnClickListener(null);
        emailView = null;

        pwdBtnView.setOnClickListener(null);
        pwdBtnView = null;

        sureView.setOnClickListener(null);
        sureView = null;

    }
}
