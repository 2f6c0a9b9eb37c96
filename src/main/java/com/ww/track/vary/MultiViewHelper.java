package com.ww.track.vary;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;

/** Shows either a content view or, in its place, an empty view with a message. */
public class MultiViewHelper {
    private final View content;
    private final TextView empty;

    /** The empty view takes the content view's place and size in its parent. */
    public MultiViewHelper(Context context, View content) {
        this.content = content;
        empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) content.getParent();
        parent.addView(empty, parent.indexOfChild(content) + 1, content.getLayoutParams());
    }

    /** A blank message shows the default "no data" text. */
    public void showEmpty(String message) {
        empty.setText(TextUtils.isEmpty(message) ? empty.getContext().getString(R.string.no_data) : message);
        content.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        empty.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }
}
