/*
 * Shows two dialogs: a recharge notice with a clickable host link, and an update prompt whose sure
 * button opens the update page. The notice appears only when the API base address and the app
 * package both match fixed values and no snooze time stored in preferences is still pending.
 * Confirming the notice with its checkbox ticked stores a time one week ahead. Each show method
 * dismisses the dialog it replaces before building a new one. The two dialog fields hold the
 * current instances for the click handlers.
 */
package app.command.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.ActivityNavigator;

import app.dialog.CommonDialog;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import prefs.PreferenceManager;

import kotlin.text.StringsKt;

import api.Constants;

public final class RechargeNoticeDialog {

    public CommonDialog updateDialog;

    public CommonDialog noticeDialog;

    public final Context context;

    public RechargeNoticeDialog(Context context) {
        this.context = context;
    }

    public static final void onCancelClick(View it) {
    }

    public static final void onUpdateSure(RechargeNoticeDialog rechargeNoticeDialog, View it) {
        ActivityNavigator.INSTANCE.openUpdatePage(rechargeNoticeDialog.context);
    }

    /**
     * Stores the snooze only when the checkbox is ticked (see saveSnooze), then dismisses the
     * notice.
     */
    public static final void onNoticeSure(RechargeNoticeDialog rechargeNoticeDialog, View it) {
        rechargeNoticeDialog.saveSnooze();
        Dialog dialog = rechargeNoticeDialog.noticeDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The notice is due when the stored value is 0 or -1, or once that stored time has passed. For
     * example, a value of now plus one day returns false until that day is over.
     */
    public final boolean shouldShowNotice() {
        Long snoozeUntil = PreferenceManager.getInstance().getLong("IS_NEED_SHOW_RECHARGE_NOTICE");
        if ((snoozeUntil == null || snoozeUntil.longValue() != 0) && (snoozeUntil == null || snoozeUntil.longValue() != -1) && snoozeUntil.longValue() > System.currentTimeMillis()) {
            return false;
        } else {
            return true;
        }
    }

    public final void saveSnooze() {
        CommonDialog dialog = this.noticeDialog;
        // Nothing is stored when the box is unticked, so the notice is due again on the next
        // check.
        if (dialog != null && ((CheckBox) dialog.findView(R.id.agree_btn)).isChecked()) {
            // hide the notice for the next 7 days
            PreferenceManager.getInstance().putLong("IS_NEED_SHOW_RECHARGE_NOTICE", System.currentTimeMillis() + 604800000);
        }
    }

    /**
     * Formats the host into the message, then marks the first place the host appears as a link
     * with no underline, drawn in a fixed color.
     */
    public final SpannableString buildNoticeText(String mHost) {
        String format = String.format("1.点击%s按提示获取到期设备详情，并联系微信公众号“示例科技”客服进行续费，避免到期后无法查看GPS定位。", Arrays.copyOf(new Object[]{mHost}, 1));
        SpannableString string = new SpannableString(format);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    String host = mHost;
                    // A host that does not start with the plain http scheme gets that prefix, so
                    // the intent carries a full URI.
                    if (!StringsKt.startsWith(host, "http://", false)) {
                        host = "http://" + host;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(host));
                    Context context = RechargeNoticeDialog.this.getContext();
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        }, StringsKt.indexOf(format, mHost, 0, false), StringsKt.indexOf(format, mHost, 0, false) + mHost.length(), 18);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#0084FF")), StringsKt.indexOf(format, mHost, 0, false), StringsKt.indexOf(format, mHost, 0, false) + mHost.length(), 0);
        return string;
    }

    public final void showUpdateDialog(String version) {
        // Any earlier update dialog is dismissed so it is not left open behind the new one.
        Dialog oldDialog = this.updateDialog;
        if (oldDialog != null) {
            oldDialog.dismiss();
        }
        RechargeNoticeDialog rechargeNoticeDialog = this;
        // Built non-cancelable; sure opens the update page, and cancel is mapped to the empty
        // onCancelClick.
        CommonDialog newDialog = new CommonDialog.DialogBuilder(this.context).setContentView(R.layout.dialog_update).setCancelable(false).addOnClickListener(R.id.sure, view -> onUpdateSure(rechargeNoticeDialog, view)).addOnClickListener(R.id.cancel, RechargeNoticeDialog::onCancelClick).build();
        RechargeNoticeDialog.this.updateDialog = newDialog;
        if (newDialog != null) {
            // The version text is shown with a leading V.
            newDialog.setText(R.id.version, "V" + version);
        }
        Dialog shownDialog = RechargeNoticeDialog.this.updateDialog;
        if (shownDialog != null) {
            shownDialog.show();
        }
    }

    public final void checkAndShow() {
        // All three conditions must hold: the fixed base address, a due notice and the fixed
        // package name. Otherwise nothing happens.
        if (Intrinsics.areEqual(Constants.BASE_URL, "https://portal.example/") && this.shouldShowNotice() && TextUtils.equals(AppUtils.getAppPackageName(), "com.ww.track")) {
            Dialog dialog = this.noticeDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            RechargeNoticeDialog rechargeNoticeDialog = this;
            CommonDialog newDialog = new CommonDialog.DialogBuilder(this.context).setContentView(R.layout.dialog_recharge_notice).setCancelable(true).addOnClickListener(R.id.sure, view -> onNoticeSure(rechargeNoticeDialog, view)).build();
            RechargeNoticeDialog.this.noticeDialog = newDialog;
            if (newDialog != null) {
                TextView textView = (TextView) newDialog.findView(R.id.content);
                // LinkMovementMethod lets the clickable span inside the text receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(this.buildNoticeText("service.example"));
            }
            Dialog dialog2 = RechargeNoticeDialog.this.noticeDialog;
            if (dialog2 != null) {
                dialog2.show();
            }
        }
    }
}
