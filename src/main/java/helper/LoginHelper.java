package helper;

import android.app.Activity;

import com.ww.appcore.bean.LoginBean;

import java.util.HashMap;

import app.api.ApiService;
import app.network.CookieInterceptor;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import okhttp3.OkHttpClient;
import request.RequestCallback;

/** Logs an account in with its password, as linking a sign-in to it needs. */
public class LoginHelper {
    public interface OnSuccessListener<T> {
        void onSuccess(T bean);
    }

    /** Success hands the login; a refusal hands the platform's message. The callback hears the end either way. */
    public static void bindLogin(Activity activity, String account, String password, OnSuccessListener<LoginBean> listener, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", account);
        params.put("password", PasswordUtils.encode(password));
        // A client of the app's without its cookie keeper: the app's own session stays as it was.
        RetrofitClient retrofit = new RetrofitClient();
        OkHttpClient.Builder client = retrofit.buildClient().newBuilder();
        client.interceptors().removeIf(interceptor -> interceptor instanceof CookieInterceptor);
        retrofit.buildRetrofit(client.build()).create(ApiService.class).login(params)
                .compose(RxHelper.contextTransformer(activity))
                .subscribe(new ProgressSubscriber<LoginBean>(activity) {
                    @Override
                    public void onResult(LoginBean bean) {
                        boolean ok = bean.getResultBean() != null && bean.getResultBean().getCode() == 0;
                        String message = bean.getResultBean() == null ? null : bean.getResultBean().getResult();
                        if (ok) {
                            listener.onSuccess(bean);
                        } else {
                            callback.onMessage(message);
                        }
                        callback.onFinish(ok, message);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onMessage(message);
                        callback.onFinish(false, message);
                    }
                });
    }
}
