/*
 * Shows a confirm/cancel notice dialog with localized button texts, and routes each button to a
 * caller listener after closing the dialog. The dialog is kept in an ObjectRef box because the
 * confirm callback must be created before showNoticeDialog returns the dialog. The box is filled
 * once that call returns and is read only when a button is clicked.
 */
package app.command.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixbevel.dialoglibrary.demo.NoticeDialogDemoV3;
import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.AppContextHolder;

import app.dialog.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ConfirmDialogHelper {

    private final Context context;

    public ConfirmDialogHelper(Context mContext) {
        context = mContext;
    }

    public final void showSureDialog(String title, String content, final View.OnClickListener listenerSure, final View.OnClickListener listenerCancel) {
        final ObjectRef<CommonDialog> showSureDialog = new ObjectRef<>();
        NoticeDialogDemoV3.Companion companion = NoticeDialogDemoV3.Companion;
        Context ctx = context;
        int style = R.style.by_notice_dialog_dark;
        AppContextHolder.Companion holder = AppContextHolder.Companion;
        // The returned dialog goes into the box, which the confirm lambda reads at click time.
        showSureDialog.element = companion.showNoticeDialog(
                ctx,
                style,
                title,
                content,
                holder.getString(R.string.replay_time_confirm),
                holder.getString(R.string.replay_time_cancel),
                R.drawable.by_bluetooth_selector_sure_style,
                R.drawable.by_bluetooth_selector_cancel_style,
                it -> {
                    onSureClick(showSureDialog, listenerSure, it);
                    return Unit.INSTANCE;
                });
        // The cancel button is wired by view id on the returned dialog rather than through
        // showNoticeDialog.
        showSureDialog.element.setOnClickListener(R.id.cancel, it -> onCancelClick(showSureDialog, listenerCancel, it));
        CommonDialog dialog = (CommonDialog) showSureDialog.element;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog = (CommonDialog) showSureDialog.element;
        if (dialog != null) {
            dialog.setWindowAnimations(R.style.AnimCenter);
        }

    }

    /**
     * Dismisses first and then calls the caller's listener with the clicked view, so the listener
     * runs after the dialog is gone.
     */
    private static void onSureClick(ObjectRef<CommonDialog> showSureDialog, View.OnClickListener listenerSure, View it) {
        Dialog dialog = (Dialog) showSureDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }

        listenerSure.onClick(it);
    }

    private static final void onCancelClick(ObjectRef<CommonDialog> showSureDialog, View.OnClickListener listenerCancel, View it) {
        Dialog dialog = (Dialog) showSureDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }

        listenerCancel.onClick(it);
    }
}
