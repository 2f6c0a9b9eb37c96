package com.ww.track;

import java.io.IOException;

import common.PreferenceManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import platform.PlatformServer;

/** Logs an account in on the stand-in and keeps its session cookie where the app keeps it. */
public class Session {
    public static void logIn(String userName, String password) throws IOException {
        Request login = new Request.Builder().url(System.getProperty("track.baseUrl") + "login")
                .post(new FormBody.Builder().add("userName", userName).add("password", PlatformServer.md5(password)).build())
                .build();
        try (Response response = new OkHttpClient().newCall(login).execute()) {
            PreferenceManager.getInstance().putString("loginCookie", response.header("Set-Cookie").split(";")[0]);
            PreferenceManager.getInstance().put("isLogin", 1);
        }
    }
}
