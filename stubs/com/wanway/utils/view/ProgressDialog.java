package com.wanway.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** Stands in for the maker's loading dialog (com.wanway, not served here): a spinner. */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
