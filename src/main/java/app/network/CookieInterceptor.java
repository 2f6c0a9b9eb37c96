/*
 * Saves a login cookie taken from each response under the preference key that AppInfoInterceptor
 * reads back. A response with no Set-Cookie header leaves the stored value unchanged.
 */
package app.network;

import common.PreferenceManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor{
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        List<String> cookieList = response.headers("set-cookie");
        if (!cookieList.isEmpty()){
            try{
                // Keeps the name=value part before the first ';'. If that part is empty, the
                // second header is used instead.
                String loginCookie = cookieList.get(0).split(";")[0];
                if (loginCookie == null|| loginCookie.isEmpty()){
                    // With a single header whose first part is empty, get(1) throws; the exception
                    // is caught and nothing is saved.
                    loginCookie = cookieList.get(1).split(";")[0];
                }
                PreferenceManager.getInstance().putString("loginCookie", loginCookie);
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
        return response;
    }
}
