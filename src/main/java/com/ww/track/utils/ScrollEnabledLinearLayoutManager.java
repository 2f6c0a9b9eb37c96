package com.ww.track.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical list layout whose own scrolling can be turned off, for lists inside a scrolling page. */
public class ScrollEnabledLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollEnabledLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
