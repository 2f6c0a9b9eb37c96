/*
 * Collects a phone number, a contact name and feedback text, checks that each is filled in, and
 * posts them as JSON to the feedback service. A tap on confirm goes through confirmClick and
 * avoidRepeatClick, where RepeatClickChecker decides whether the tap may proceed, then on to
 * validateAndSubmit and submitFeedback. The screen closes when the result code is zero; other
 * codes show the server's message.
 */
package com.ww.track.activity;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import aspect.RepeatClickChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.FeedbackBean;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseActivity;
import com.ww.track.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import helper.ToolbarHelper;

import util.Logger;
import statusbar.StatusBarUtils;

public class FeedbackActivity extends BaseActivity {

    /**
     * Static join point for confirmClick, built once in the static block and handed to the click
     * checker.
     */
    public static JoinPoint.StaticPart confirmClickJoinPoint = null;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.contact_phone)
    public ClearEditText mContactPhone;
    @BindView(R.id.contact_person)
    public ClearEditText mContactPerson;
    @BindView(R.id.feedback_content)
    public ClearEditText mFeedbackContent;

    static {
        initJoinPoints();
    }

    // 切面织入用的连接点
    public static void initJoinPoints() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        confirmClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "confirmClick", "com.ww.track.activity.FeedbackActivity", "", "", "", "void"), 72);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.feedback));
    }

    /**
     * Trims the three fields, then checks them in the order phone, person, content. The first
     * empty one shows its hint toast and nothing is sent.
     */
    public final void validateAndSubmit() {
        String contactPhone = mContactPhone.getText().toString().trim();
        String contactPerson = mContactPerson.getText().toString().trim();
        String feedbackContent = mFeedbackContent.getText().toString().trim();

        if (TextUtils.isEmpty(contactPhone)) {
            showToast(getStringById(R.string.feedback_contact_hint));
            return;
        }
        if (TextUtils.isEmpty(contactPerson)) {
            showToast(getStringById(R.string.feedback_contact_person_hint));
            return;
        }
        if (TextUtils.isEmpty(feedbackContent)) {
            showToast(getStringById(R.string.feedback_content_hint));
            return;
        }

        submitFeedback(contactPhone, contactPerson, feedbackContent);
    }

    public final void submitFeedback(String contactPhone, String contactPerson, String feedbackContent) {
        // The loading dialog shown here is hidden in both the result and the failure callback.
        resetLoading();
        Map<String, Object> params = new HashMap<>();
        // These key names form the JSON request body; renaming one changes what is sent.
        params.put("contactNumber", contactPhone);
        params.put("contacter", contactPerson);
        params.put("feedback", feedbackContent);

        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                new Gson().toJson(params));

        RetrofitClient.getService().submitFeedback(body)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<FeedbackBean>(this, false) {
                    @Override
                    public void onResult(FeedbackBean feedbackBean) {
                        dismissLoading();
                        if (feedbackBean != null) {
                            MessageResult.ResultBean result = feedbackBean.getResultBean();
                            // Only code 0 counts as success and closes the screen. A non-zero code
                            // shows the result text and keeps the input. A null body or null
                            // result only hides the dialog.
                            if (result != null && result.getCode() == 0) {
                                finish();
                            } else if (result != null) {
                                showToast(result.getResult());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        Logger.log("==>" + msg);
                    }
                });

    }

    @OnClick({R.id.confirm_btn})
    public void confirmClick() {
        // Builds the join point for this call; the tap itself is handled by avoidRepeatClick.
        JoinPoint joinPoint = Factory.makeJP(confirmClickJoinPoint, this, this);
        avoidRepeatClick(this, joinPoint, RepeatClickChecker.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 防重复点击：点击间隔足够时才提交
    public static final void avoidRepeatClick(FeedbackActivity activity, JoinPoint joinPoint,
                                              RepeatClickChecker checker, ProceedingJoinPoint proceedingJoinPoint) {
        Log.e("AvoidRepeatClickAspectj", "\u68c0\u6d4b\u91cd\u590d\u70b9\u51fb\u4e8b\u4ef6");
        // canClick decides from RepeatClickChecker's own state. A rejected tap only logs and
        // submits nothing.
        if (checker.canClick()) {
            activity.validateAndSubmit();
        } else {
            Log.e("AvoidRepeatClickAspectj", "\u65f6\u95f4\u95f4\u9694\u592a\u77ed");
        }
    }
}
