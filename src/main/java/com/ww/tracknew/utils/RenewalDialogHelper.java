/*
 * Builds and shows three CommonDialog dialogs: a renewal contact tip, a delayed notice and a force
 * notice. The tip shows a name and an imei with a copy button, and its sure button either dials or
 * only confirms, depending on whether a phone number is given. The delayed and force notices
 * format their tip text with a fixed number. The delayed notice calls its listener when shown, the
 * force notice when sure is tapped. Click handlers are static methods that receive what they need
 * as arguments.
 */
package com.ww.tracknew.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;

import java.util.Arrays;

import app.dialog.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.ClipboardUtils;
import util.PhoneUtils;

public final class RenewalDialogHelper {

    public static final Companion Companion = new Companion();
    /**
     * Every builder uses this context.
     */
    public Context context;

    public RenewalDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * 显示续费提示弹窗
     */
    public final void showRenewalTip(String name, final String phone, final String imei) {
        // Tapping outside does not close this dialog, so only the cancel, close or confirming sure
        // buttons dismiss it. The sure text set here is replaced in both branches below.
        CommonDialog dialog = new CommonDialog.DialogBuilder(context, R.style.by_notice_dialog_dark)
                .setLayout(R.layout.item_renewal_tip)
                .setBackgroundResource(R.id.root_view, R.drawable.by_shape_frame_white)
                .setText(R.id.name, name)
                .setText(R.id.imei, ": " + imei)
                .setText(R.id.sure, AppContextHolder.Companion.getString(R.string.string_ww_26016))
                .setCanceledOnTouchOutside(false)
                .setDimAmount(0.5f)
                .build();
        if (dialog != null) {
            dialog.setWindowAnimations(R.style.AnimCenter);
        }

        dialog.setOnClickListener(R.id.cancel, view -> onRenewalCancelClick(dialog, view));
        dialog.setOnClickListener(R.id.copy, view -> onRenewalCopyClick(imei, view));

        // An empty imei hides the whole imei row; the copy listener stays attached to the hidden
        // view.
        if (TextUtils.isEmpty(imei)) {
            dialog.setViewVisibility(R.id.layout_imei, View.GONE);
        }
        dialog.setOnClickListener(R.id.close, view -> onRenewalCloseClick(dialog, view));

        // With no phone, sure only dismisses and shows the confirm label with the alternate title.
        // With a phone, sure dials and leaves the dialog open.
        if (TextUtils.isEmpty(phone)) {
            dialog.setOnClickListener(R.id.sure, view -> onRenewalSureClick(dialog, view));
            dialog.setText(R.id.sure, AppContextHolder.Companion.getString(R.string.confirm));
            dialog.setText(butterknife.R.id.title, AppContextHolder.Companion.getString(R.string.string_ww_260151));
        } else {
            dialog.setOnClickListener(R.id.sure, view -> onRenewalCallClick(phone, view));
            dialog.setText(butterknife.R.id.title, AppContextHolder.Companion.getString(R.string.string_ww_26015));
            dialog.setText(R.id.sure, AppContextHolder.Companion.getString(R.string.string_ww_26016));
        }
        // The name view is made visible only for a non-empty name; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(name)) {
            dialog.setViewVisibility(R.id.name, View.VISIBLE);
        }
        dialog.show();
    }

    public static final void onRenewalCloseClick(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dialing does not dismiss the dialog.
     */
    public static final void onRenewalCallClick(String phone, View view) {
        if (phone != null) {
            PhoneUtils.dial(phone);
        }
    }

    public static final void onRenewalSureClick(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
    }

    public static final void onRenewalCopyClick(String imei, View view) {
        ClipboardUtils.copy(imei);
        // The toast confirms the copy; getString returns null when no app context has been set.
        ToastUtils.v(AppContextHolder.Companion.getString(R.string.string_ww_23023));
    }

    public static final void onRenewalCancelClick(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
    }

    /**
     * The listener runs from the show listener, so it fires when the dialog appears, not on a
     * button tap. A missing string becomes "null" through String.valueOf, and a bad format is
     * caught, leaving the layout's own tip text.
     */
    public final void showDelayedDialog(final Function0<Unit> listener) {
        CommonDialog dialog = new CommonDialog.DialogBuilder(context, R.style.by_notice_dialog_dark)
                .setLayout(R.layout.dialog_device_delayed)
                .setCancelable(true)
                .setDimAmount(0.5f)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel, view -> onDelayedCancelClick(view))
                .build();
        dialog.setOnShowListener(dialogInterface -> onDelayedShow(listener, dialogInterface));
        try {
            Object string = AppContextHolder.Companion.getString(R.string.rs10311);
            // The string is formatted with 500 as its only argument; a format like "%d" becomes
            // "500".
            String format = String.format(String.valueOf(string), Arrays.copyOf(new Object[]{500}, 1));
            dialog.setText(R.id.tip, format);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        dialog.show();
    }

    public static final void onDelayedShow(Function0<Unit> listener, DialogInterface dialogInterface) {
        listener.invoke();
    }

    /**
     * Empty handler: the cancel tap runs no action of its own here.
     */
    public static final void onDelayedCancelClick(View view) {

    }

    /**
     * Unlike the delayed notice, the listener runs only when sure is tapped, and the tip is
     * formatted with 1000 as its only argument.
     */
    public final void showForceDialog(final Function0<Unit> listener) {
        CommonDialog dialog = new CommonDialog.DialogBuilder(context, R.style.by_notice_dialog_dark)
                .setLayout(R.layout.dialog_device_force)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setDimAmount(0.5f)
                .setOnClickListener(R.id.cancel, view -> onForceCancelClick(view))
                .setOnClickListener(R.id.sure, view -> onForceSureClick(listener, view))
                .build();
        try {
            Object string = AppContextHolder.Companion.getString(R.string.rs10312);

            String stt = String.valueOf(string);
            // The cast has no effect, since stt is already a String.
            String str2 = (String) stt;
            String format = String.format(str2, Arrays.copyOf(new Object[]{1000}, 1));
            dialog.setText(R.id.tip, format);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        dialog.show();
    }

    public static final void onForceCancelClick(View view) {

    }

    public static final void onForceSureClick(Function0<Unit> listener, View view) {
        listener.invoke();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
