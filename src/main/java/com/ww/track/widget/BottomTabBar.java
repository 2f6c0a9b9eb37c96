package com.ww.track.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The main screen's bottom bar: one tab per page of the pager. */
public class BottomTabBar extends LinearLayout {
    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
