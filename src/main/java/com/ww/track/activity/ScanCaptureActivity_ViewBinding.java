/*
 * Looks up the required toolbar view for ScanCaptureActivity and assigns it to mToolbar. unbind
 * clears that field and the stored target.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class ScanCaptureActivity_ViewBinding implements Unbinder {
    public ScanCaptureActivity target;

    public ScanCaptureActivity_ViewBinding(ScanCaptureActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ScanCaptureActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
    }
}
