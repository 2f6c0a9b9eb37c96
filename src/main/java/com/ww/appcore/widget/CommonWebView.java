package com.ww.appcore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The app's web view, for pages and HTML texts shown inside its screens and dialogs. */
public class CommonWebView extends WebView {
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
