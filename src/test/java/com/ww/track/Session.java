package com.ww.track;

import android.content.Intent;

import com.ww.TRACKINGBD.R;
import com.ww.track.activity.LoginActivity;
import com.ww.track.widget.InputEditText;

import org.robolectric.Robolectric;

/** Logs in through the app's own login screen, as a user does, and returns the screen it opens. */
public class Session {
    public static Intent login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.until(() -> activity.findViewById(R.id.login_btn) != null);
        ((InputEditText) activity.findViewById(R.id.user_acc_et)).setText(account);
        ((InputEditText) activity.findViewById(R.id.user_pwd_et)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return Wait.nextActivity();
    }
}
