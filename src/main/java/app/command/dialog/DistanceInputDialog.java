/*
 * Shows a bottom dialog where the user types a distance, titled with a km or mi label and
 * pre-filled with the given value as an integer. showInputDialog builds the dialog and stores it
 * in the dialog field, which the confirm and cancel handlers later read to find the input and to
 * dismiss it. Confirm passes the trimmed, non-empty text to the caller's callback, while cancel
 * only dismisses.
 */
package app.command.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.AppContextHolder;

import app.dialog.CommonDialog;

import app.view.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import util.DialogUtils;
import util.KeyboardHelper;

public final class DistanceInputDialog {
    public final Context context;
    /**
     * Current dialog, replaced on each showInputDialog call and null until the first call.
     */
    public CommonDialog dialog;

    public DistanceInputDialog(Context context) {
        this.context = context;
    }

    /**
     * Both branches use the same string resource with its words capitalized and differ only in the
     * suffix "(mi)" or "(km)".
     */
    public final String getUnitLabel(boolean useMiles) {
        if(useMiles) {
            return ViewUtils.capitalizeWords(AppContextHolder.Companion.getString(R.string.rs10220)) + "(mi)";
        }
        return ViewUtils.capitalizeWords(AppContextHolder.Companion.getString(R.string.rs10220)) + "(km)";
    }

    /**
     * Round-trips the value through Integer.parseInt, so "007" becomes "7" and "-3" stays "-3".
     * "12.5", "abc" or a number beyond int range becomes the empty string, and a null value fails
     * checkNotNull and also yields "".
     */
    public final String sanitizeInteger(String value) {
        try {
            Intrinsics.checkNotNull(value);
            return String.valueOf(Integer.parseInt(value));
        } catch(Exception e) {
            return "";
        }
    }

    /**
     * The text is not checked to be a number here, so the callback may receive any non-blank
     * string.
     */
    public static final void onConfirmClick(DistanceInputDialog distanceInputDialog, Function1 result, View view) {
        EditText editText;
        CommonDialog commonDialog = distanceInputDialog.dialog;
        String input = null;
        if(commonDialog != null) {
            editText = (EditText) commonDialog.getView(R.id.input);
        } else {
            editText = null;
        }
        if(editText != null) {
            Editable text = editText.getText();
            if(text != null) {
                String string = text.toString();
                if(string != null) {
                    input = StringsKt.trim(string).toString();
                }
            }
        }
        // Empty or missing input shows a toast and returns, leaving the dialog open for another
        // try.
        CharSequence value = input;
        if(value == null || value.length() == 0) {
            ToastUtils.showShort(AppContextHolder.Companion.getString(R.string.rs10609));
            return;
        }
        // The callback runs before dismissal, so the dialog is still showing while it runs.
        result.invoke(value);
        Dialog dialog = distanceInputDialog.dialog;
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public static final void onCancelClick(DistanceInputDialog distanceInputDialog, View view) {
        Dialog dialog = distanceInputDialog.dialog;
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Errors are swallowed, so a missing input view or a dialog already closed when the delayed
     * call fires has no effect.
     */
    public static final void focusInput(CommonDialog commonDialog, String defaultStr) {
        try {
            EditText editText = (EditText) commonDialog.getView(R.id.input);
            editText.requestFocus();
            KeyboardHelper.showKeyboard(editText);
            // Puts the cursor after the pre-filled text, e.g. at position 2 for "15".
            editText.setSelection(defaultStr.length());
        } catch(Exception ignored) {
        }
    }

    /**
     * Dismisses any dialog this instance already shows, so one instance shows at most one dialog
     * at a time.
     */
    public final void showInputDialog(final String value, boolean useMiles, final Function1<? super String, Unit> result) {
        Dialog dialog = this.dialog;
        if(dialog != null) {
            dialog.dismiss();
        }
        CommonDialog builtDialog = new CommonDialog.DialogBuilder(this.context, R.style.by_notice_dialog_dark).setLayout(R.layout.dialog_bottom_edit).setDimAmount(0.5f).setWidth(DialogUtils.getScreenWidth()).setCancelable(false).setCanceledOnTouchOutside(true).setOnClickListener(R.id.btn_sure, view -> onConfirmClick(DistanceInputDialog.this, result, view)).setOnClickListener(R.id.btn_cancel, view -> onCancelClick(DistanceInputDialog.this, view)).build();
        this.dialog = builtDialog;
        if(builtDialog != null) {
            builtDialog.setWindowAnimations(R.style.AnimBottom);
        }
        final CommonDialog commonDialog = this.dialog;
        if(commonDialog != null) {
            // Together with the full screen width, this makes the dialog sit as a bottom sheet.
            commonDialog.setGravity(Gravity.BOTTOM);
            // The same sanitized string fills the input and later sets the cursor position in
            // focusInput, which keeps the selection within the text.
            String defaultStr = sanitizeInteger(value);
            commonDialog.setText(R.id.input, defaultStr);
            commonDialog.setText(R.id.title, getUnitLabel(useMiles));
            // Focus the input and open the keyboard once the dialog is laid out.
            new Handler(Looper.getMainLooper()).postDelayed(() -> focusInput(commonDialog, defaultStr), 200L);
        }
        Dialog dialog2 = this.dialog;
        if(dialog2 != null) {
            dialog2.show();
        }
    }
}
