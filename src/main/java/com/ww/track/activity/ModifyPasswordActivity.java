/*
 * Lets the user change a password in one of two modes, picked by the isLoginAccount intent extra.
 * The signed-in account must give its old password, while a sub-account is named by realUserId and
 * its old-password row is hidden. initView reads the extras and attaches watchers that enable the
 * confirm button. A click passes a repeat-click check, then submitPasswordChange validates the
 * fields and calls one of two request methods. Each request encodes the passwords and posts a JSON
 * body with the current language. On code 0 it shows a success toast and finishes the screen,
 * first opening LoginActivity when isLoginAccount is true.
 */
package com.ww.track.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import aspect.RepeatClickChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.MineEditText;

import helper.PasswordUtils;
import helper.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import util.Logger;
import statusbar.StatusBarUtils;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.old_pwd_et)
    public MineEditText oldPwdEt;
    @BindView(R.id.new_pwd_et)
    public MineEditText newPwdEt;
    @BindView(R.id.new_pwd_et_sure)
    public MineEditText newPwdEtSure;
    @BindView(R.id.sure_btn)
    public View sureBtn;
    /**
     * Hidden in initView for sub-accounts, whose change needs no old password.
     */
    @BindView(R.id.old_pwd_layout)
    public View layoutOldPwd;

    //判断登录账号，还是子账号true:登录账号
    public boolean isLoginAccount = true;
    //子账号的id
    public String realUserId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.change_pwd));
        if (getIntent() != null) {
            // A missing extra also yields true, so the signed-in account's flow is the default.
            isLoginAccount = getIntent().getBooleanExtra("isLoginAccount", true);
            // Null when the extra is absent; only changePasswordWithoutOld sends it.
            realUserId = getIntent().getStringExtra("realUserId");
        }

        if (!isLoginAccount) {
            layoutOldPwd.setVisibility(View.GONE);
        }

        // Only the old and new fields get watchers, so typing in the confirmation field never
        // changes the button.
        attachButtonToggle(oldPwdEt, sureBtn);
        attachButtonToggle(newPwdEt, sureBtn);
    }


    //密码的校验
    public boolean isValidPassword(String password) {
        // Requires 6 to 20 characters of any kind, with at least one digit and one ASCII letter:
        // 'abc123' passes, while 'abcdef' (no digit), '123456' (no letter) and 'ab1' (too short)
        // fail.
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,20})$");
        return pattern.matcher(password).matches();
    }

    /**
     * Each watcher reads both oldPwdEt and newPwdEt rather than the edited text, so editing either
     * field re-evaluates the same rule: signed-in accounts need both non-empty after trim, and
     * sub-accounts need only the new one. Until the first edit, the button keeps the state the
     * layout gave it.
     */
    public final void attachButtonToggle(EditText editText, View button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                String oldPwdStr = oldPwdEt.getText().toString().trim();
                String newPwdStr = newPwdEt.getText().toString().trim();

                if (isLoginAccountFlag(ModifyPasswordActivity.this)) {
                    if (!TextUtils.isEmpty(oldPwdStr) && !TextUtils.isEmpty(newPwdStr)) {
                        button.setClickable(true);
                        button.setActivated(true);
                    } else {
                        button.setClickable(false);
                        button.setActivated(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(newPwdStr)) {
                        button.setClickable(true);
                        button.setActivated(true);
                    } else {
                        button.setClickable(false);
                        button.setActivated(false);
                    }
                }
            }
        });
    }

    /**
     * Filled by initJoinPoints when the class loads; sureClick builds its join point from it.
     */
    public static JoinPoint.StaticPart sureClickJoinPoint = null;

    /**
     * Reached from the debounced ButterKnife click listener; the join point is cast to
     * ProceedingJoinPoint and passed on together with the RepeatClickChecker instance.
     */
    @OnClick(R.id.sure_btn)
    public void sureClick() {
        //检测重复点击事件
        JoinPoint joinPoint =
                Factory.makeJP(sureClickJoinPoint, this, this);
        submitWithClickGuard(this, joinPoint,
                RepeatClickChecker.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * A click that RepeatClickChecker.canClick() rejects is only logged; otherwise the submission
     * runs at once on the caller's thread.
     */
    public static final void submitWithClickGuard(final ModifyPasswordActivity modifyPasswordActivity, JoinPoint joinPoint,
                                                  RepeatClickChecker avoidRepeatClickAspect,
                                                  ProceedingJoinPoint avoidRepeatClick) {
        Log.e("AvoidRepeatClickAspectj", "检测重复点击事件");
        if (avoidRepeatClickAspect.canClick()) {
            submitPasswordChange(modifyPasswordActivity, avoidRepeatClick);
        } else {
            Log.e("AvoidRepeatClickAspectj", "时间间隔太短");
        }
    }

    /**
     * Checks run in order, and each failure shows one toast and returns: an empty new password, a
     * mismatch with the confirmation, a pattern failure, then, for signed-in accounts only, an
     * empty old password. For example, new 'abc123' with confirmation 'abc124' stops at the
     * mismatch toast before the pattern is tried.
     */
    public static final void submitPasswordChange(ModifyPasswordActivity modifyPasswordActivity, JoinPoint joinPoint) {
        // All three inputs are trimmed, so ' abc123 ' is checked and sent as 'abc123'.
        final String oldPwd = modifyPasswordActivity.oldPwdEt.getText().toString().trim();
        final String newPwd1 = modifyPasswordActivity.newPwdEt.getText().toString().trim();
        final String newPwd2 = modifyPasswordActivity.newPwdEtSure.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd1)) {
            modifyPasswordActivity.showToast(modifyPasswordActivity.getStringById(R.string.new_pwd_hint));
            return;
        }
        if (!TextUtils.equals(newPwd1, newPwd2)) {
            modifyPasswordActivity.showToast(modifyPasswordActivity.getStringById(R.string.rs10209));
            return;
        }

        if (!modifyPasswordActivity.isValidPassword(newPwd1)) {
            modifyPasswordActivity.showToast(modifyPasswordActivity.getStringById(R.string.pwd_tips));
            return;
        }
        if (!modifyPasswordActivity.isLoginAccount) {

            modifyPasswordActivity.changePasswordWithoutOld(newPwd1);
        } else {

            // Because this check comes last, an empty old password is reported only once the new
            // password already passes.
            if (TextUtils.isEmpty(oldPwd)) {
                modifyPasswordActivity.showToast(modifyPasswordActivity.getStringById(R.string.old_pwd_hint));
                return;
            }

            modifyPasswordActivity.changePasswordWithOldPwd(oldPwd, newPwd1);
        }
    }

    /**
     * Used by the text watcher and the result callbacks to choose between signed-in and
     * sub-account behavior.
     */
    public static boolean isLoginAccountFlag(ModifyPasswordActivity modifyPasswordActivity) {
        return modifyPasswordActivity.isLoginAccount;
    }

    /**
     * This and the neighbouring static helpers just forward to the activity's own methods, for use
     * from the anonymous callbacks.
     */
    public static String getLocalizedString(ModifyPasswordActivity modifyPasswordActivity, int resId) {
        return modifyPasswordActivity.getStringById(resId);
    }

    public static void showMessage(ModifyPasswordActivity modifyPasswordActivity, String message) {
        modifyPasswordActivity.showToast(message);
    }

    public static void showErrorToast(ModifyPasswordActivity modifyPasswordActivity, String result) {
        modifyPasswordActivity.showToast(result);
    }

    /**
     * Signed-in variant: sends the encoded oldPassword and newPassword as a UTF-8 JSON object to
     * changePassword, with the language as a separate argument, and reads the code from the
     * reply's nested result bean.
     */
    public final void changePasswordWithOldPwd(final String oldPwd, final String newPwd) {
        Map<String, String> params = new HashMap<>();
        // Both passwords go through PasswordUtils.encode before being placed in the JSON body.
        params.put("oldPassword", PasswordUtils.encode(oldPwd));
        params.put("newPassword", PasswordUtils.encode(newPwd));

        // Only the key set is logged, never the encoded values.
        Logger.log("----map-----" + params.keySet());

        String language = LocaleUtils.getLanguage();
        // Gson turns the map into one flat object such as {"oldPassword":"…","newPassword":"…"},
        // with key order following the HashMap.
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), new Gson().toJson(params));
        trackPageResume();
        RetrofitClient.getService().changePassword(body, language)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(this, Boolean.FALSE) {
                    @Override
                    public void onFailure(String message) {
                        hideLoadingNext(ModifyPasswordActivity.this);
                        Logger.log("modifyPassword ==>" + message);
                    }

                    @Override
                    public void onResult(MessageResult result) {
                        hideLoading(ModifyPasswordActivity.this);
                        // A null result or a null result bean does nothing, leaving the screen
                        // open with no message.
                        if (result != null) {
                            MessageResult.ResultBean resultBean = result.getResultBean();
                            if (resultBean != null) {
                                // Code 0 is success; any other code shows the server's result text
                                // and leaves the screen open for another try.
                                if (resultBean.getCode() == 0) {
                                    showMessage(ModifyPasswordActivity.this, getLocalizedString(ModifyPasswordActivity.this, R.string.rs10038) + "！");
                                    // Only a signed-in account posts an event on the default
                                    // EventBus and opens LoginActivity; both kinds of account then
                                    // finish this screen.
                                    if (isLoginAccountFlag(ModifyPasswordActivity.this)) {
                                        EventBus.getDefault().post(new IEvent(32, null));
                                        openPageNewTask(LoginActivity.class);
                                    }
                                    finish();
                                } else {
                                    showErrorToast(ModifyPasswordActivity.this, resultBean.getResult());
                                }
                            }
                        }
                    }
                });
    }

    public static void hideLoading(ModifyPasswordActivity modifyPasswordActivity) {
        modifyPasswordActivity.trackPageStart();
    }

    public static void hideLoadingNext(ModifyPasswordActivity modifyPasswordActivity) {
        modifyPasswordActivity.trackPageStart();
    }

    public static void hideLoadingSubmit(ModifyPasswordActivity modifyPasswordActivity) {
        modifyPasswordActivity.trackPageStart();
    }

    //子账号，修改密码，直接请求修改
    public final void changePasswordWithoutOld(final String newPwd) {
        // Sub-account variant: sends only the encoded new password, with realUserId, to
        // updateSubUserPassword, and reads code and result directly from the BaseBean reply
        // instead of from a nested bean.
        Map<String, String> params = new HashMap<>();
        params.put("newPassword", PasswordUtils.encode(newPwd));
        params.put("realUserId", realUserId);

        Logger.log("----map-----" + params.keySet());

        String language = LocaleUtils.getLanguage();
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), new Gson().toJson(params));
        trackPageResume();
        RetrofitClient.getService().updateSubUserPassword(body, language)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<BaseBean<String>>(this, Boolean.FALSE) {
                    @Override
                    public void onFailure(String message) {
                        hideLoadingSubmit(ModifyPasswordActivity.this);
                        Logger.log("modifyPassword ==>" + message);
                    }

                    @Override
                    public void onResult(BaseBean<String> result) {
                        hideLoadingResult(ModifyPasswordActivity.this);
                        // A null reply does nothing; otherwise the rule matches
                        // changePasswordWithOldPwd: code 0 toasts success and finishes, and any
                        // other code toasts result.
                        if (result != null) {

                            if (result.getCode() == 0) {
                                showSuccessToast(ModifyPasswordActivity.this, getLocalizedText(ModifyPasswordActivity.this, R.string.rs10038) + "！");
                                if (isLoginAccountFlag(ModifyPasswordActivity.this)) {
                                    EventBus.getDefault().post(new IEvent(32, null));
                                    openPageNewTask(LoginActivity.class);
                                }
                                finish();
                            } else {
                                showFailureToast(ModifyPasswordActivity.this, result.getResult());
                            }

                        }
                    }
                });

    }

    public static void hideLoadingResult(ModifyPasswordActivity modifyPasswordActivity) {
        modifyPasswordActivity.trackPageStart();
    }

    public static String getLocalizedText(ModifyPasswordActivity modifyPasswordActivity, int resId) {
        return modifyPasswordActivity.getStringById(resId);
    }

    public static void showSuccessToast(ModifyPasswordActivity modifyPasswordActivity, String message) {
        modifyPasswordActivity.showToast(message);
    }

    public static void showFailureToast(ModifyPasswordActivity modifyPasswordActivity, String result) {
        modifyPasswordActivity.showToast(result);
    }

    static {
        // Runs at class load, so sureClickJoinPoint is set before the first click.
        initJoinPoints();
    }

    // Static join point part for the woven click aspect
    public static void initJoinPoints() {
        Factory joinPointFactory =
                new Factory("ModifyPasswordActivity.java", ModifyPasswordActivity.class);
        sureClickJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "sureClick", "com.ww.track.activity.ModifyPasswordActivity", "", "", "", "void"),
                80);
    }
}
