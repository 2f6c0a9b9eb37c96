/*
 * Wraps an AlertDialog.Builder in a chaining builder. The title, message and listener setters
 * return this, builder() adds the cancel and OK buttons, and show() builds and displays the
 * dialog. The listener is read only when OK is tapped, so it may be set before or after builder().
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A confirm dialog: title, message, cancel, and a confirm that calls the listener. */
public class AlertDialogBuilder {
    private final AlertDialog.Builder builder;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder builder() {
        builder.setNegativeButton(android.R.string.cancel, null);
        // With no listener set, tapping OK just closes the dialog.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        return this;
    }

    public AlertDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * Unless builder() was called first, the dialog shows no buttons.
     */
    public void show() {
        builder.show();
    }
}
