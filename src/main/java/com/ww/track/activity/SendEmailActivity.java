/*
 * Collects an email address and submits a report export task for one or more devices, then fetches
 * that task by id. initView copies the report parameters from the launching intent. The send click
 * validates the typed address and calls submitExportTask, whose addReportTask response supplies
 * the task id that sendReport passes to getReportTask. Only a status code of 0 moves to the next
 * step; any other code shows the server's result text. The activity closes after the second call
 * succeeds. onDestroy reports an AspectJ join point to AspectManager after its body.
 */
package com.ww.track.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import aspect.AspectManager;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.EmailTaskBean;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;

import util.Logger;
import statusbar.StatusBarUtils;

import helper.ToolbarHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.regex.Pattern;

import app.network.BaseSubscriber;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

public class SendEmailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.input)
    public EditText input;
    @BindView(R.id.is_email)
    public View is_email;


    /**
     * Taken from the intent in initView, then replaced by the typed address on each send click.
     */
    public String emailAddress = "";
    public String exportType = "";
    public String startTime = "";
    public String endTime = "";
    public String imei = "";
    public ArrayList<String> imeiList = new ArrayList<>();
    public String reportType = "";

    @SuppressLint("SimpleDateFormat")
    public final void submitExportTask() {
        String language = LocaleUtils.getLanguage();

        JsonObject taskBean = new JsonObject();
        taskBean.addProperty("reportType", reportType);
        // The task name is the current local time as 14 digits, from year through seconds, so two
        // submissions in the same second share a name.
        taskBean.addProperty("taskName", new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()));
        taskBean.addProperty("lang", language);
        taskBean.addProperty("zoneId", TimeZone.getDefault().getID());
        taskBean.addProperty("emailAddress", emailAddress);
        taskBean.addProperty("taskType", "1");
        taskBean.addProperty("queryStartTime", startTime);
        taskBean.addProperty("queryEndTime", endTime);
        taskBean.addProperty("needEmail", "1");
        taskBean.addProperty("exeNow", "0");
        // Any field left null by a missing intent extra is added by Gson as JSON null rather than
        // skipped.
        taskBean.addProperty("exportType", exportType);

        JsonArray deviceList = new JsonArray();

        // The single imei goes first, then every entry of imeiList. Both may be present, and
        // duplicates are not removed.
        if (!TextUtils.isEmpty(imei)) {
            deviceList.add(imei);
        }
        // getStringArrayListExtra returns null when the extra is absent, hence the check.
        if (imeiList != null) {
            for (String str : imeiList) {
                deviceList.add(str);
            }
        }

        taskBean.add("deviceList", deviceList);

        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
        Logger.log("发送邮箱----:" + taskBean.toString());
        RequestBody body = RequestBody.create(mediaType, taskBean.toString());
        // trackPageResume before each request is paired with trackPageStart at the start of both
        // callbacks.
        trackPageResume();
        RetrofitClient.getService().addReportTask(body).compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<EmailTaskBean>() {
                    @Override
                    public void onFailure(String msg) {
                        trackPageStart();
                        ToastUtils.showShort(msg);
                        Logger.log("getShareLink ==>" + msg);
                    }

                    @Override
                    public void onResult(EmailTaskBean bean) {
                        trackPageStart();
                        // Code 0 is the only success. Its reportTaskId chains into sendReport.
                        if (bean.getResultStatusBean().getCode() == 0) {
                            String taskId = bean.getData().getReportTaskId();
                            sendReport(taskId);
                        } else {
                            ToastUtils.showShort(bean.getResultStatusBean().getResult());
                        }
                    }
                });
    }


    public void sendReport(String id) {
        trackPageResume();
        String language = LocaleUtils.getLanguage();
        RetrofitClient.getService().getReportTask(id, language).compose(RxHelper.contextTransformer(context)).subscribe(new ProgressSubscriber<EmailTaskBean>(context, false) {
            @Override
            public void onFailure(String msg) {
                trackPageStart();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onResult(EmailTaskBean bean) {
                trackPageStart();
                // Success shows a confirmation string and closes the screen. Failure keeps it open
                // for another try.
                if (bean.getResultStatusBean().getCode() == 0) {
                    ToastUtils.showShort(getStringById(R.string.rs10286));
                    SendEmailActivity.this.finish();
                } else {
                    ToastUtils.showShort(bean.getResultStatusBean().getResult());
                }
            }
        });
    }

    @OnClick({R.id.send,})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Trimmed before validation, so surrounding spaces are accepted.
                emailAddress = input.getText().toString().trim();
                if (isValidEmail(emailAddress)) {
                    is_email.setVisibility(View.GONE);
                    submitExportTask();
                } else {
                    is_email.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public static boolean isValidEmail(String email) {

        // Null or empty input is rejected without running the pattern.
        if ((email != null) && (!"".equals(email))) {

            // The local part is word characters joined by single '-' or '.'. The domain is
            // alphanumeric labels joined by '.' or '-' and ending in a dot and a label. So a '+'
            // or consecutive dots in the local part, an underscore in the domain, or no dot after
            // '@' all fail.
            String emailReg = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
            Pattern pattern = Pattern.compile(emailReg);

            return pattern.matcher(email).matches();
        }

        return false;
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
            try {
                super.onDestroy();
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // getStringExtra returns null for absent extras, so any of these fields can end up
            // null.
            reportType = getIntent().getStringExtra("reportType");
            imei = getIntent().getStringExtra("imei");
            imeiList = getIntent().getStringArrayListExtra("imeiList");
            endTime = getIntent().getStringExtra("endTime");
            startTime = getIntent().getStringExtra("startTime");
            emailAddress = getIntent().getStringExtra("emailAddress");
            exportType = getIntent().getStringExtra("exportType");
        }

        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10226));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_email;
    }


    public static final JoinPoint.StaticPart onDestroyStaticPart;

    static {
        // Built once when the class loads, and used to create the join point on each onDestroy.
        onDestroyStaticPart = initDestroyJoinPoint();
    }

    public static JoinPoint.StaticPart initDestroyJoinPoint() {
        Factory factory = new Factory("SendEmailActivity.java", SendEmailActivity.class);
        return factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.SendEmailActivity", "", "", "", "void"), 133);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
