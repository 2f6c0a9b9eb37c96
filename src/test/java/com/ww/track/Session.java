package com.ww.track;

import java.util.HashMap;
import java.util.Map;

import app.network.RetrofitClient;
import com.ww.appcore.bean.LoginBean;
import common.PreferenceManager;
import helper.PasswordUtils;

/** Logs in on the stand-in through the app's own login call, so the app keeps the session cookie. */
public class Session {
    /** The platform's result code: 0 when the account and password are taken (the app is then logged in). */
    public static int logIn(String userName, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("userName", userName);
        form.put("password", PasswordUtils.encode(password));
        LoginBean bean = RetrofitClient.getService().login(form).blockingFirst();
        int code = bean.getResultBean().getCode();
        if (code == 0) {
            PreferenceManager.getInstance().put("isLogin", 1);
            PreferenceManager.getInstance().put("accountId", bean.getAccountId());
        }
        return code;
    }
}
