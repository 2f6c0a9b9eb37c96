/*
 * OkHttp interceptor that stores a timing row for each call through DatabaseWriter.saveApiTime:
 * the path, status, method, cost, and app and device details. For calls that return a code other
 * than 200 or take over 5000 ms, it also saves a JSON journal holding the request parameters and
 * the response text. intercept times chain.proceed itself; a call that throws is recorded and then
 * rethrown. Afterwards it logs bodies and, for URLs carrying a fixed marker, hands OkHttp's send
 * and receive times to NetworkLog. Errors in those later steps are printed and never change the
 * returned response.
 */
package app.network;

import android.text.TextUtils;

import config.AppConfig;
import app.device.DeviceInfo;
import common.PreferenceManager;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.ww.appcore.bean.JournalBean;
import com.ww.databaselibrary.entity.ApiTimeBean;
import com.ww.databaselibrary.utils.DatabaseWriter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ApiTimeInterceptor implements Interceptor {
    private List<ApiTimeBean> apiTimes = new ArrayList<>();
    private ExecutorService executor = Executors.newCachedThreadPool();


    /**
     * Joins the strings from request.url().pathSegments() with "/". For example, ["v1", "user"] gives
     * "v1/user", and an empty list gives "".
     */
    private String joinPathSegments(Request request) {
        List<String> pathSegments = request.url().pathSegments();
        StringBuilder result = new StringBuilder();
        for (String segment : pathSegments) {
            result.append(segment).append("/");
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        // Wall-clock start time, stored as the row's start and used for the latency of a
        // successful proceed.
        long transportReqStartTime = System.currentTimeMillis();
        try {
            response = chain.proceed(chain.request());

            long transportReqEndTime = System.currentTimeMillis();

            // The latency covers every interceptor added after this one plus the network, e.g. a
            // start at 1000 and an end at 1250 give 250 ms. recordApiTime keeps it only for code
            // 200.
            recordApiTime(request, null, response.code(), transportReqStartTime, transportReqEndTime - transportReqStartTime);
        } catch (Exception e) { //超时异常 也算一个请求异常
            // Code 0 and latency -1 mark a call that produced no response. The exception is
            // rethrown unchanged, so callers still see the failure.
            recordApiTime(request, e.getMessage(), 0, transportReqStartTime, -1L);
            e.printStackTrace();
            throw e;
        }

        //记录返回的json和 参数
        try {
            logBodies(request, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //记录网络时间日志
        try {
            String url = request.url().toString();
            String tag = "894758493847409";
            // Only URLs containing this marker go to NetworkLog. Their timing uses OkHttp's own
            // send and receive timestamps, not the wall-clock values above.
            if (url.contains(tag)) {
                long sendTime = response.sentRequestAtMillis();
                long receiveTime = response.receivedResponseAtMillis();
                // NetworkLog fills in a bean only if its startRequest ran earlier.
                NetworkLog.finishRequest(response.code(), receiveTime - sendTime, sendTime, receiveTime);
            }
        } catch (Exception e) {}
        return response;
    }

    /**
     * charset starts as UTF-8 and is replaced by whatever charset the request or response content
     * type declares.
     */
    private void logBodies(Request request, Response response) throws IOException {
        Charset charset = Charset.forName("UTF-8");
        StringBuilder paramsSB = new StringBuilder();
        String method = request.method();
        // GET and body-less calls (a DELETE) log the query as key=value pairs with a trailing "&",
        // e.g. "a=1&b=2&". For a repeated key only the first value is kept.
        if (TextUtils.equals(method, "GET") || request.body() == null) {
            HttpUrl requestUrl = request.url();
            Set<String> keys = requestUrl.queryParameterNames();
            for (String key : keys) {
                String value = requestUrl.queryParameter(key);
                paramsSB.append(key).append("=").append(value).append("&");
            }
        } else {
            RequestBody requestBody = request.body();
            // A body of 5000 bytes or more gets a placeholder. contentLength() returns -1 when the
            // length is unknown, and such a body also passes this check.
            if (requestBody.contentLength() < 5000) {
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    if (TextUtils.equals(mediaType.type(), "text")) {
                        charset = mediaType.charset(charset);
                        paramsSB.append(requestBuffer.readString(charset));
                    } else if (TextUtils.equals(mediaType.type(), "application")) {
                        charset = mediaType.charset(charset);
                        paramsSB.append(requestBuffer.readString(charset));
                    }
                } else {
                    // A body with no content type gets a placeholder message instead.
                    paramsSB.append("非文本参数或者无参数");
                }
            } else {
                paramsSB.append("参数太长不打印");
            }
        }

        //获取并记录Api返回的json
        ResponseBody responseBody = response.body();
        MediaType mediaType = responseBody.contentType();
        String json = "";
        // Only a response with subtype json is read, e.g. application/json; text/plain gets a
        // placeholder.
        if (mediaType != null && TextUtils.equals(mediaType.subtype(), "json")) {
            BufferedSource source = responseBody.source();
            // This pulls the whole body into the source's buffer, and reading a clone leaves that
            // buffer intact. The caller can therefore still read the body after this interceptor
            // returns.
            source.request(Long.MAX_VALUE);
            Buffer readBuffer = source.buffer();
            // Falls back to the current charset when the content type declares none.
            charset = mediaType.charset(charset);
            if (charset != null) {
                json = readBuffer.clone().readString(charset);
                // Text over 5000 characters is replaced by a placeholder, which caps the size of
                // each journal entry.
                if (json.length() > 5000) {
                    json = "文本太长不写入缓存";
                }
            } else {
                json = "非文本类型";
            }
        } else {
            json = "非文本类型或者没有数据";
        }

        long reqTime = response.sentRequestAtMillis();
        long respTime = response.receivedResponseAtMillis();
        // Uses OkHttp's timestamps, so a request sent at 1000 whose response arrives at 6200 takes
        // 5200 ms and is journaled even with code 200.
        long timeConsuming = respTime - reqTime;

        int code = response.code();
        String params = paramsSB.toString();
        String finalJson = json;
        String url = request.url().toString();
        // Either condition triggers the journal: any status other than 200, including 201 or 304,
        // or more than 5000 ms.
        if (code != 200 || timeConsuming > 5000) {
            JournalBean journalBean = new JournalBean();
            journalBean.setUrlStr(url);
            journalBean.setParamStr(params);
            journalBean.setResponseTime(timeConsuming);
            journalBean.setJsonStr(finalJson);
            journalBean.setMethod(method);
            journalBean.setHttpCode(code);
            journalBean.setStartTime(reqTime);
            journalBean.setEndTime(respTime);

            DatabaseWriter.Companion.saveJournal(new Gson().toJson(journalBean));
        }
    }

    /**
     * Only the joined path is stored, without host or query, so calls that differ only in their
     * parameters share one url value. If reading preferences or device values throws, the error is
     * printed and the row is not saved.
     */
    private void recordApiTime(Request request, String errorMsg, int code, long transportReqStartTime, long latency) {
        try {
            String lang =  PreferenceManager.getInstance().getString("language");
            String ipAddress = PreferenceManager.getInstance().getString("DEVICE_IP_ADDRESS");
            ApiTimeBean recordApi = new ApiTimeBean();
            recordApi.setUrl(joinPathSegments(request));
            recordApi.setStatusCode(code);
            recordApi.setMethod(request.method());
            // HTTP_OK is 200, so a successful 204 is also stored with cost -1.
            if (code== HttpsURLConnection.HTTP_OK) {
                recordApi.setCostMillis(latency);
            } else {  //不成功的异常都是默认-1
                recordApi.setCostMillis(-1L);
            }
            recordApi.setRequestStartTime(transportReqStartTime);
            recordApi.setErrorMsg(errorMsg);
            recordApi.setAppType(AppConfig.appType);
            recordApi.setAppVersion(AppUtils.getAppVersionName());
            recordApi.setDeviceModel(DeviceInfo.getModel());
            recordApi.setLang(lang);
            recordApi.setIp(ipAddress);
            recordApi.setSdk("" + DeviceInfo.getSdkVersion());
            DatabaseWriter.saveApiTime(recordApi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
