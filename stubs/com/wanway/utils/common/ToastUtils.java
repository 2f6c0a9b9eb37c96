package com.wanway.utils.common;

import android.content.Context;
import android.widget.Toast;

/** Stands in for the maker's toast helper (com.wanway, not served here): a short toast. */
public class ToastUtils {
    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }
}
