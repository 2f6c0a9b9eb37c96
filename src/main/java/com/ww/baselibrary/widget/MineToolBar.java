package com.ww.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/** A screen's title bar that can hold a view of the screen's own in its middle. */
public class MineToolBar extends Toolbar {
    public MineToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarCenterView(View view) {
        addView(view, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
