/*
 * Tabs are added in order with addTab, and each one's position is the child count at that moment,
 * so the first tab is 0. A tap or a call to select recolours every child and then tells the
 * listener. No tab is highlighted until select is first called.
 */
package com.ww.track.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ww.TRACKINGBD.R;

/**
 * The main screen's bottom bar: one tab (icon over title) per page of the pager; the chosen tab
 * shows in the accent colour and the listener hears each choice.
 */
public class BottomTabBar extends LinearLayout {
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(int iconId, int titleId) {
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(titleId);
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        tab.setOnClickListener(v -> select(position));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void select(int position) {
        // Every child is cast to TextView, so the bar may only hold tabs made by addTab.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.colorAccent : R.color.gray));
        }
        // The listener hears calls made from code too, and repeated choices of the same tab.
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }
}
