/*
 * Lazily builds and caches one ApiService from a Retrofit instance configured with the values last
 * passed to init. init only changes the static settings. A service already built keeps its old
 * base URL and timeout until reset clears the cache; the next getService then builds a new one.
 * init has to run before the first getService, because Retrofit rejects the empty default base
 * URL.
 */
package app.network;

import app.api.ApiService;

import com.google.gson.Gson;
import com.ww.databaselibrary.utils.JsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * volatile lets the double-checked locking in getService publish a fully built service to
     * other threads.
     */
    private static volatile ApiService service;
    private static String baseUrl = "";
    private static long timeoutSeconds = 30;
    private static String appType = "";


    public static ApiService getService() {
        if (service == null) {
            synchronized (RetrofitClient.class) {
                if (service == null) {
                    service = new RetrofitClient().createService();
                }
            }
        }
        return service;
    }

    public static void init(String baseUrl,long timeoutSeconds,String appType) {
        RetrofitClient.baseUrl = baseUrl;
        RetrofitClient.timeoutSeconds = timeoutSeconds;
        RetrofitClient.appType = appType;
    }

    public static void reset() {
        service = null;
    }

    public ApiService createService() {
        return buildRetrofit(buildClient()).create( ApiService.class);

    }

    public final OkHttpClient buildClient() {
        // Each call returns a new client with new interceptor instances. timeoutSeconds is passed
        // alike to all three timeouts.
        return new OkHttpClient().newBuilder()
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new ApiTimeInterceptor())
                .addInterceptor(new CookieInterceptor())
                .addInterceptor(new AppInfoInterceptor(appType))
                .addInterceptor(new UniqueLoginInterceptor())
                .retryOnConnectionFailure(true)
                .build();
    }

    public final Retrofit buildRetrofit(OkHttpClient client) {
        // The RxJava2 adapter lets ApiService methods return Observables, and the Gson from
        // JsonUtils converts the response bodies.
        Gson gson = JsonUtils.createGson();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

    }
}
