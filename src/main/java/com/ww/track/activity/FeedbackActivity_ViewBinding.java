/*
 * Binds the feedback screen's toolbar and three input fields by id and sends confirm button taps
 * to confirmClick. unbind clears those fields, detaches the listener, and throws if called a
 * second time.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.ClearEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity target;
    public View submitView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhone'", ClearEditText.class);
        target.mContactPerson = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'mContactPerson'", ClearEditText.class);
        target.mFeedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedbackContent'", ClearEditText.class);
        // The confirm button has no field of its own. It is looked up only to attach the listener,
        // and kept so unbind can remove it.
        View submitView = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirmClick'");
        this.submitView = submitView;
        // The tap is debounced here and also checked by RepeatClickChecker inside the activity.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // Guards against a second unbind after the fields were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mContactPhone = null;
        target.mContactPerson = null;
        target.mFeedbackContent = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
