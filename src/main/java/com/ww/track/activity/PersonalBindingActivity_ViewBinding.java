/*
 * Wires a PersonalBindingActivity's view fields and its confirmClick handler to views found under
 * a source view, then undoes that wiring on unbind. The constructor fills the target's fields and
 * keeps the confirm button so unbind can detach its listener later. Unbind must follow the
 * constructor, and the target reference is cleared on the first call.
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
 * Binds the toolbar and both input fields by id, and routes clicks on the confirm button to
 * confirmClick. Unbind reverses this exactly once.
 */
public class PersonalBindingActivity_ViewBinding implements Unbinder {

    public PersonalBindingActivity target;

    /**
     * Holds the confirm_btn view so unbind can remove the click listener set in the constructor.
     */
    public View registerBtnView;

    public PersonalBindingActivity_ViewBinding(final PersonalBindingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the source view or the view found
        // has a different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.userAccEt = Utils.findRequiredViewAsType(source, R.id.user_acc_et, "field 'userAccEt'", InputEditText.class);
        target.userPwdEt = Utils.findRequiredViewAsType(source, R.id.user_pwd_et, "field 'userPwdEt'", InputEditText.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirmClick'");
        registerBtnView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches confirmClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalBindingActivity target = this.target;
        // Because this.target is cleared first, a second unbind fails here before touching any
        // already-nulled field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.userAccEt = null;
        target.userPwdEt = null;

        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
    }
}
