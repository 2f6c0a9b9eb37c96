package com.wanway.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for the maker's input dialog (com.wanway, not served here): a title, one text field
 * (android.R.id.edit) and cancel / confirm buttons (android.R.id.button2 / button1). Confirm hands
 * the text and the dialog to the listener, which decides whether to close it.
 */
public class AlertInputDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView title;
    private final EditText input;
    private OnRightClickListener listener;

    public interface OnRightClickListener {
        void onClick(String input, Dialog dialog);
    }

    public AlertInputDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setId(android.R.id.title);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(input.getText().toString().trim(), dialog);
            }
        });
        layout.addView(title);
        layout.addView(input);
        layout.addView(cancel);
        layout.addView(confirm);
        dialog.setContentView(layout);
    }

    public AlertInputDialog builder() {
        return this;
    }

    public AlertInputDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public AlertInputDialog setValue(String text) {
        input.setText(text);
        return this;
    }

    /** Hides the hint line under the field; this dialog has none. */
    public AlertInputDialog setHideMsg(boolean hide) {
        return this;
    }

    public AlertInputDialog setOnRightClickListener(OnRightClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
