/*
 * The static login method does the work and takes the host fragment, so another login screen can
 * call it. It checks the fields and sends the account with an encoded password. On a code-0 reply
 * it writes the session, updates the saved account, and replaces the current screen with the main
 * one. initView only prefills the account field and hands both field texts to that method on each
 * tap.
 */
package com.ww.track.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.LoginBean;
import com.ww.appcore.constans.Cache;
import com.ww.databaselibrary.dao.LoginAccountCacheDao;
import com.ww.databaselibrary.database.DataBase;
import com.ww.databaselibrary.entity.LoginAccountCacheBean;
import com.ww.track.activity.MainActivity;
import com.ww.track.base.BaseFragment;
import com.ww.track.widget.InputEditText;

import java.util.HashMap;
import java.util.List;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import common.PreferenceManager;
import helper.PasswordUtils;
import util.ToastUtil;

/**
 * Company account login: account and password go to the platform; on success the session is
 * stored under the Cache keys the other screens read, the account is remembered in the
 * saved-accounts table, and the main screen opens.
 */
public class CompanyLoginFragment extends BaseFragment {
    private InputEditText userAccEditText;
    private InputEditText userPwdEditText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_login;
    }

    @Override
    public void initView() {
        userAccEditText = getRootView().findViewById(R.id.user_acc_et);
        userPwdEditText = getRootView().findViewById(R.id.user_pwd_et);
        // The account used last fills the account field.
        List<LoginAccountCacheBean> saved = accounts().queryList();
        if (!saved.isEmpty()) {
            userAccEditText.setText(saved.get(0).getUserName());
        }
        getRootView().findViewById(R.id.login_btn).setOnClickListener(
                (View v) -> login(this, userAccEditText.getText(), userPwdEditText.getText()));
    }

    /** The platform's login, shared by both login tabs. A failed login shows the platform's message. */
    public static void login(BaseFragment host, final String account, final String password) {
        // If either field is empty, this stops with a toast and sends no request.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.show(host.getContext(), host.getString(R.string.login_empty));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", account);
        // The password is sent through PasswordUtils.encode, not as typed.
        params.put("password", PasswordUtils.encode(password));
        // The activity is captured now so that the reply can show toasts and switch screens
        // through it.
        final Activity activity = host.requireActivity();
        RetrofitClient.getService().login(params)
                .compose(RxHelper.fragmentTransformer(host))
                .subscribe(new ProgressSubscriber<LoginBean>(activity) {
                    @Override
                    public void onResult(LoginBean bean) {
                        // A reply with no result body shows the generic login_failed text instead
                        // of a platform message; nothing is stored in either case.
                        if (bean.getResultBean() == null || bean.getResultBean().getCode() != 0) {
                            ToastUtil.show(activity, bean.getResultBean() == null ? activity.getString(R.string.login_failed) : bean.getResultBean().getResult());
                            return;
                        }
                        // The session is saved first, then the account row, then the screen
                        // switches. finish() removes the login screen so that back does not return
                        // to it.
                        saveSession(account, bean);
                        rememberAccount(account);
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.show(activity, message);
                    }
                });
    }

    private static void saveSession(String account, LoginBean bean) {
        PreferenceManager preferences = PreferenceManager.getInstance();
        preferences.put(Cache.USER_NAME, account);
        preferences.put(Cache.ACCOUNT_ID, bean.getAccountId());
        preferences.put(Cache.ACCOUNT_NAME, bean.getAccountName());
        preferences.put(Cache.USER_ID, bean.getRealUserId());
        // The platform's userId goes under a plain "userId" key, separate from the real user id
        // stored under Cache.USER_ID.
        preferences.put("userId", bean.getUserId());
        preferences.put(Cache.BIND_ACCOUNT_TYPE, bean.getAccountType());
        preferences.put(Cache.IS_DEVICE_LOGIN, bean.isDeviceLogin());
        preferences.put(Cache.IS_DEMO_LOGIN, bean.isDemo());
        // IS_LOGIN is written last, after the rest of the session.
        preferences.put(Cache.IS_LOGIN, 1);
    }

    private static void rememberAccount(String account) {
        List<LoginAccountCacheBean> saved = accounts().queryList(account);
        // An account seen before is updated in place and keeps its login count; a new one starts
        // from a fresh row.
        LoginAccountCacheBean bean = saved.isEmpty() ? new LoginAccountCacheBean() : saved.get(0);
        bean.setUserName(account);
        // The password is not kept on the phone, and one kept before is cleared.
        bean.setPwd(null);
        // For example, a third login raises the count from 2 to 3 and stamps the current time in
        // milliseconds.
        bean.setLoginCount(bean.getLoginCount() + 1);
        bean.setLoginTime(System.currentTimeMillis());
        if (saved.isEmpty()) {
            accounts().insert(bean);
        } else {
            accounts().update(bean);
        }
    }

    private static LoginAccountCacheDao accounts() {
        return DataBase.Companion.getInstance().loginAccountCacheDao();
    }
}
