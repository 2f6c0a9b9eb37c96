/*
 * Adds the stored login cookie and a fixed set of app headers to each outgoing request, and
 * appends lang and zoneId query parameters before passing the request on. The cookie is read from
 * the preference key that CookieInterceptor writes, so it follows the last cookie a response set.
 */
package app.network;

import android.text.TextUtils;

import config.UrlUtils;
import common.PreferenceManager;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppInfoInterceptor implements Interceptor{

    private String appType = "";
    public AppInfoInterceptor(String appType){
        this.appType = appType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String cookie =  PreferenceManager.getInstance().getString("loginCookie");
        // The lang parameter is the result of UrlUtils.buildUrl on the package name and the saved
        // language, not the saved language itself.
        String lang = UrlUtils.buildUrl(AppUtils.getAppPackageName(), PreferenceManager.getInstance().getString("language"));
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("cookie", cookie);
        }
        // If URL building throws, the request still goes out with whatever the builder already
        // holds, e.g. the cookie and app headers but no lang or zoneId.
        try {
            appendCommonParams(builder);
            // addQueryParameter appends, so a request that already carries lang or zoneId ends up
            // with two values for each.
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("lang", lang)
                    .addQueryParameter("zoneId", TimeZone.getDefault().getID())
                    .build();
            builder.url(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chain.proceed(builder.build());
    }

    public final void appendCommonParams(Request.Builder builder){
        try {
            String appProgram = AppUtils.getAppPackageName();
            int versionCode = AppUtils.getAppVersionCode();
            // OkHttp rejects header values with non-ASCII characters, so the app name is
            // URL-encoded first. The one-argument encode uses the platform default charset.
            String appName= URLEncoder.encode(AppUtils.getAppName());
            builder.addHeader("appName", appName);
            builder.addHeader("appVersion", versionCode+"");
            builder.addHeader("packageName", appProgram);
            builder.addHeader("platForm", "android");
            builder.addHeader("appType", appType+"");
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
