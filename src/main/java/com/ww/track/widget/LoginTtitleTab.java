/*
 * The constructor builds both tabs with equal width and routes their taps through setLoginType.
 * That method restyles both tabs and then tells the listener. Neither tab is highlighted until
 * setLoginType is first called, so the listener must be set before that first call to be told.
 */
package com.ww.track.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ww.TRACKINGBD.R;

/**
 * The two tabs above the login form: company login (0) and personal login (1). The chosen one is
 * shown bold and in the accent colour, and the listener hears each choice.
 */
public class LoginTtitleTab extends LinearLayout {
    /**
     * A tab's index is its login type.
     */
    private final TextView[] tabs = new TextView[2];
    private OnChangeListener onChangeListener;

    public interface OnChangeListener {
        void onChange(int tabPosition);
    }

    public LoginTtitleTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int[] titles = {R.string.login_company, R.string.login_personal};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i] = new TextView(context);
            tabs[i].setText(titles[i]);
            tabs[i].setGravity(Gravity.CENTER);
            // Taken as sp, so the size follows the user's font scale.
            tabs[i].setTextSize(18);
            tabs[i].setOnClickListener(v -> setLoginType(position));
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Any other value, such as -1, clears both highlights but still reaches the listener.
     */
    public void setLoginType(int loginType) {
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == loginType;
            tabs[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tabs[i].setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorAccent : R.color.gray));
        }
        // The listener hears calls made from code too, and repeated choices of the same type.
        if (onChangeListener != null) {
            onChangeListener.onChange(loginType);
        }
    }
}
