/*
 * Binds AboutActivity's layout views to its fields and routes clicks on the version, privacy and
 * agreement views to its handler methods. The constructor looks up each view by id in the source
 * view and fails if one is missing or of the wrong type. It keeps the clickable views so unbind
 * can detach their listeners. unbind clears the target first, so a second call throws.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * AboutActivity_ViewBinding
 */
public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;
    public View versionView;
    public View announceView;
    public View userAgreeView;
    public AboutActivity_ViewBinding(final AboutActivity activity, View source) {
        this.target = activity;
        // The toolbar gets no listener, so only the activity field holds it and no view is kept
        // here for unbind.
        activity. mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        versionView = Utils.findRequiredView(source, R.id.app_version_tv, "field 'versionTv' and method 'clickVersion'");
        activity.versionTv = Utils.castView(versionView, R.id.app_version_tv, "field 'versionTv'", TextView.class);
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
        // double tap copies the log once.
        versionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickVersion();
            }
        });
        announceView = Utils.findRequiredView(source, R.id.announce_tv, "field 'announceTv' and method 'moveToPrivacyProtocol'");
        activity.announceTv = Utils.castView(announceView, R.id.announce_tv, "field 'announceTv'", TextView.class);
        announceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.moveToPrivacyProtocol();
            }
        });
        userAgreeView=Utils.findRequiredView(source, R.id.user_agree, "field 'user_agree' and method 'moveToUserAgree'");
        activity.user_agree=userAgreeView;
        userAgreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.moveToUserAgree();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity activity = this.target;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching the views makes any later unbind call fail the null
        // check above instead of nulling the fields twice.
        this.target = null;
        activity. mToolbar = null;
        activity.versionTv = null;
        activity.announceTv = null;
        activity.user_agree = null;

        // Listeners are removed so the anonymous handlers, which capture the activity, are no
        // longer reachable through the views.
        versionView.setOnClickListener(null);
        versionView = null;

        announceView.setOnClickListener(null);
        announceView = null;

        userAgreeView.setOnClickListener(null);
        userAgreeView = null;
    }
}
