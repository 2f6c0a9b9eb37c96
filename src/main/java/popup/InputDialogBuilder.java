/*
 * Gathers settings through chained setters; show then builds a fresh vertical layout with an
 * optional label and a single-line EditText, and shows it in an AlertDialog. The OK button's
 * listener is replaced after showing, so OK never closes the dialog by itself. The callback gets
 * the trimmed text and the dialog, and must dismiss it to close. refreshTheme reuses show and
 * carries the typed text over through content.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a title, an optional label and one text input. Confirm hands the text to the
 * callback, which decides whether the dialog closes.
 */
public class InputDialogBuilder {
    private final Context context;
    private String title;
    private String label;
    private String content;
    private String hint;
    private boolean cancelable = true;
    private boolean numberInput;
    /**
     * The default of 0 sets no length limit.
     */
    private int maxLength;
    private DialogInputCallback callback;
    private AlertDialog dialog;
    private EditText input;

    public interface DialogInputCallback {
        void onConfirm(String text, Dialog dialog);
    }

    public InputDialogBuilder(Context context) {
        this.context = context;
    }

    public InputDialogBuilder builder() {
        return this;
    }

    public InputDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public InputDialogBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** The text the input starts with. */
    public InputDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public InputDialogBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public InputDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public InputDialogBuilder setNumberInput() {
        numberInput = true;
        return this;
    }

    public InputDialogBuilder setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public InputDialogBuilder setOnConfirmListener(DialogInputCallback callback) {
        this.callback = callback;
        return this;
    }

    public InputDialogBuilder show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 20dp to pixels: at density 3.0 this gives 60, so 60 px at the sides, 30 at the
        // top and none at the bottom.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, 0);
        if (label != null) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            layout.addView(labelView);
        }
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setText(content);
        input.setHint(hint);
        input.setSingleLine();
        // Allows digits only; once set, number input stays on for every later show.
        if (numberInput) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (maxLength > 0) {
            // Replaces any filters the EditText already had.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        layout.addView(input);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(layout).setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, null).show();
        // getButton returns the button only after the dialog shows, so this listener comes after
        // show(). With no callback, OK does nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm(input.getText().toString().trim(), dialog);
            }
        });
        return this;
    }

    /** Shows the dialog again in the current theme (day or night), keeping what was typed. */
    public void refreshTheme() {
        if (dialog != null && dialog.isShowing()) {
            // Saves the text untrimmed, so typed spaces survive in the rebuilt input.
            content = input.getText().toString();
            dialog.dismiss();
            // Builds new views and a new dialog; dialog and input then point to them.
            show();
        }
    }
}
