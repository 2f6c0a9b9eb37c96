/*
 * Decides, for a device's expiry code, whether a renewal prompt is shown and which one.
 * checkRenewal returns true when expCode is "1" and one of three holds: renewal is disabled in
 * AppConfig, the remote-renewal flag is on, or the batch-renewal flag is on. With the remote flag
 * it shows a contact tip, loading renewal info once through VehicleListModel and caching it. With
 * only the batch flag it shows a confirm dialog that opens BatchRenewalActivity with imei and
 * accountId.
 */
package com.ww.tracknew.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixbevel.dialoglibrary.demo.NoticeDialogDemoV3;
import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.RenewalInfoBean;
import com.ww.track.activity.BatchRenewalActivity;

import config.AppConfig;

import app.dialog.CommonDialog;

import feature.FeatureFlags;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import com.ww.track.model.VehicleListModel;

/**
 * 续费检查工具
 */
public final class RenewalChecker {
    public final Context context;
    /**
     * Holds whatever the last load returned, even null. A null value makes the next check load
     * again.
     */
    public RenewalInfoBean renewalInfo;
    public DeviceNoticeDialogHelper dialogHelper;

    public RenewalChecker(Context context) {
        this.context = context;
        this.dialogHelper = new DeviceNoticeDialogHelper(context);
    }
    /**
     * Examples: expCode "1" with renewal disabled returns true and shows nothing. With renewal
     * enabled, the remote flag off and the batch flag on, it shows the confirm dialog and returns
     * true. With both flags off, or any other expCode including null, it returns false.
     */
    public final boolean checkRenewal(String expCode, final String imei, final String accountId) {
        if (TextUtils.equals(expCode, "1")) {
            if (!AppConfig.isRenewalDisabled()) {
                boolean available = FeatureFlags.Companion.isRemoteRenewalEnabled();
                if (available) {
                    if (this.renewalInfo == null) {
                        // Returns true before the load finishes; the tip appears later from the
                        // callback.
                        new VehicleListModel(this.context).getRenewalTips(renewalInfo -> onRenewalInfoLoaded(this, renewalInfo, imei));
                    } else {
                        this.showRenewalTip(imei);
                    }
                    return true;
                } else {
                    boolean bathRenewAvailable = FeatureFlags.Companion.isBatchRenewalEnabled();
                    if (bathRenewAvailable) {
                        this.showSureDialog(AppContextHolder.Companion.getString(R.string.rs10414), AppContextHolder.Companion.getString(R.string.rs10413), view -> onBatchRenewalClick(imei, accountId, this, view));
                        return true;
                    }
                }
            } else {
                return true;
            }
        }

        return false;
    }

    public static final void onRenewalInfoLoaded(RenewalChecker checker, RenewalInfoBean info, String imei) {
        // A null result is still stored, so showRenewalTip shows its toast and the next check
        // reloads.
        checker.renewalInfo = info;

        // 显示续费提示弹窗
        checker.showRenewalTip(imei);
    }

    public static final void onBatchRenewalClick(String imei, String accountId, RenewalChecker checker, View view) {
        // Any exception from building or starting the activity is caught and printed. A null
        // context skips the launch.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("imei", imei);
            bundle.putString("accountId", accountId);
            Intent intent = new Intent(checker.context, BatchRenewalActivity.class);
            intent.putExtras(bundle);
            Context context = checker.context;
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showRenewalTip(String imei) {
        // Without loaded info only a short toast appears, and DeviceNoticeDialogHelper is not
        // called.
        if (renewalInfo != null) {
            String contactTel = renewalInfo.getContactTel();
            String contactUser = renewalInfo.getContactUser();
            dialogHelper.dialogRenewalNotice(contactUser, contactTel, imei);
        } else {
            ToastUtils.showShort(AppContextHolder.Companion.getString(R.string.rs10349));
        }
    }

    public final void showSureDialog(String title, String message, View.OnClickListener listener) {
        // The click lambda is built before the dialog exists, so it reaches the dialog through
        // this holder, which is filled once showNoticeDialog returns.
        final Ref.ObjectRef<Object> showSureDialog = new Ref.ObjectRef<>();
        // 6336 为默认参数掩码
        final CommonDialog dialog = NoticeDialogDemoV3.Companion.showNoticeDialog(context, R.style.by_notice_dialog_dark, title, message,  AppContextHolder.Companion.getString(R.string.rs10412),  AppContextHolder.Companion.getString(R.string.rs10411), R.drawable.by_bluetooth_selector_sure_style, R.drawable.by_bluetooth_selector_cancel_style, view -> {
            onSureClicked(showSureDialog, listener, view);
            return Unit.INSTANCE;
        });
        showSureDialog.element = dialog;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Reads the same dialog back from the holder, so it is null-checked again.
        CommonDialog animatedDialog = (CommonDialog) showSureDialog.element;
        if (animatedDialog != null) {
            animatedDialog.setWindowAnimations(R.style.AnimCenter);
        }
    }

    public static final void onSureClicked(Ref.ObjectRef<Object> showSureDialog, View.OnClickListener listener, View view) {
        // The dialog is dismissed before the caller's action runs, so it is closed by the time,
        // for example, another activity starts.
        CommonDialog commonDialog = (CommonDialog) showSureDialog.element;
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        listener.onClick(view);
    }
}
