/*
 * Connects GoogleMapActivity's toolbar field and its six buttons to the inflated layout, in the
 * way ButterKnife binders do. The constructor looks up each required view, stores the toolbar in
 * the activity and gives every button a debouncing click listener. That listener forwards the
 * clicked view to clickEvent, which then branches on the view id. Button references are kept here
 * so unbind can detach their listeners and clear the activity's toolbar field; after that the
 * binder can't be used again.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoogleMapActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public GoogleMapActivity target;

    public View startButton;
    public View stopButton;
    public View speed1Button;
    public View speed2Button;
    public View speed4Button;
    public View updateButton;

    public GoogleMapActivity_ViewBinding(final GoogleMapActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // Toolbar; the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.start, "method 'clickEvent'");
        startButton = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a burst of taps reaches clickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedButton) {
                target.clickEvent(clickedButton);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop, "method 'clickEvent'");
        stopButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedButton) {
                target.clickEvent(clickedButton);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed1, "method 'clickEvent'");
        speed1Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedButton) {
                target.clickEvent(clickedButton);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed2, "method 'clickEvent'");
        speed2Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedButton) {
                target.clickEvent(clickedButton);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed4, "method 'clickEvent'");
        speed4Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedButton) {
                target.clickEvent(clickedButton);
            }
        });
        view = Utils.findRequiredView(source, R.id.update, "method 'clickEvent'");
        updateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedButton) {
                target.clickEvent(clickedButton);
            }
        });
    }

    @Override
    public void unbind() {
        GoogleMapActivity target = this.target;
        // A second unbind call fails here instead of dereferencing buttons that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        // Removing each listener stops the buttons from calling into the activity after unbinding.
        startButton.setOnClickListener(null);
        startButton = null;
        stopButton.setOnClickListener(null);
        stopButton = null;
        speed1Button.setOnClickListener(null);
        speed1Button = null;
        speed2Button.setOnClickListener(null);
        speed2Button = null;
        speed4Button.setOnClickListener(null);
        speed4Button = null;
        updateButton.setOnClickListener(null);
        updateButton = null;
    }
}
