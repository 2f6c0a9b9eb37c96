/*
 * Binds SendEmailActivity's toolbar, input field and email hint view. It routes clicks on the send
 * view to the activity's click method through ButterKnife's debouncing listener, which ignores
 * further clicks until the current one has been handled. unbind clears those fields and detaches
 * the listener.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendEmailActivity_ViewBinding implements Unbinder {
    public SendEmailActivity target;

    /**
     * Kept so that unbind can remove the click listener installed below.
     */
    public View sendButton;

    public SendEmailActivity_ViewBinding(SendEmailActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.is_email = Utils.findRequiredView(source, R.id.is_email, "field 'is_email'");
        View view;
        view = Utils.findRequiredView(source, R.id.send, "method 'click'");
        sendButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendEmailActivity target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.input = null;
        target.is_email = null;

        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}
