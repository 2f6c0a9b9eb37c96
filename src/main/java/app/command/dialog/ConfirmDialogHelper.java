package app.command.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixbevel.dialoglibrary.demo.NoticeDialogDemoV3;
import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.AppContextHolder;

import app.dialog.CommonDialog;

import kb.w;

/**
 * Confirm or cancel dialog whose buttons close it before running the caller's listener.
 */
public final class ConfirmDialogHelper {

    private final Context context;

    public ConfirmDialogHelper(Context mContext) {
        context = mContext;
    }

    public final void showSureDialog(String title, String content, final View.OnClickListener listenerSure, final View.OnClickListener listenerCancel) {
        // The click listeners are created before the dialog exists, so they read it from this
        // holder when clicked.
        final w<Dialog> showSureDialog = new w<Dialog>();
        NoticeDialogDemoV3.Companion companion = NoticeDialogDemoV3.Companion;
        Context ctx = context;
        int style = R.style.by_notice_dialog_dark;
        AppContextHolder.Companion holder = AppContextHolder.Companion;
        // Mask 192 leaves the last two dialog arguments at their default values
        showSureDialog.a = NoticeDialogDemoV3.Companion.showSureDialog$default(
                companion,
                ctx,
                style,
                title,
                content,
                holder.getString(R.string.replay_time_confirm),
                holder.getString(R.string.replay_time_cancel),
                0,
                0,
                R.drawable.by_bluetooth_selector_sure_style,
                R.drawable.by_bluetooth_selector_cancel_style,
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onSureClick(showSureDialog, listenerSure, it);
                    }

                },
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onCancelClick(showSureDialog, listenerCancel, it);
                    }

                },
                R.layout.by_dialog_sure_customer,
                192,
                (Object) null
        );
        // Tapping outside closes the dialog without calling either listener.
        CommonDialog dialog = (CommonDialog) showSureDialog.a;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog = (CommonDialog) showSureDialog.a;
        if (dialog != null) {
            dialog.setWindowAnimations(R.style.AnimCenter);
        }

    }

    /**
     * Dismisses first, then runs the caller's listener. listenerSure must be non-null because it
     * is called without a check.
     */
    private static void onSureClick(w showSureDialog, View.OnClickListener listenerSure, View it) {
        Dialog dialog = (Dialog) showSureDialog.a;
        if (dialog != null) {
            dialog.dismiss();
        }

        listenerSure.onClick(it);
    }

    /**
     * Same order as onSureClick. listenerCancel must be non-null.
     */
    private static final void onCancelClick(w showSureDialog, View.OnClickListener listenerCancel, View it) {
        Dialog dialog = (Dialog) showSureDialog.a;
        if (dialog != null) {
            dialog.dismiss();
        }

        listenerCancel.onClick(it);
    }
}
