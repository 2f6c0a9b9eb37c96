/*
 * Binds PrivacyProtocolActivity's toolbar and WebView fields to views found by id under a source
 * view, and nulls them again on unbind. Unbind clears the target reference first, so a second call
 * throws instead of running twice.
 */
package com.ww.track.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class PrivacyProtocolActivity_ViewBinding implements Unbinder {

    public PrivacyProtocolActivity target;

    public PrivacyProtocolActivity_ViewBinding(PrivacyProtocolActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWv_xy = Utils.findRequiredViewAsType(source, R.id.wv_xy, "field 'mWv_xy'", WebView.class);
    }

    @Override
    public void unbind() {
        PrivacyProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mWv_xy = null;

    }
}
