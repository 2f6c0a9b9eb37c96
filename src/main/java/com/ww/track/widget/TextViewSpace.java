package com.ww.track.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose letters are spaced out, for the app's name on the splash screen. */
public class TextViewSpace extends AppCompatTextView {
    public TextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetterSpacing(0.3f);
    }

    /** The space between letters, in tenths of the text size. */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing / 10);
    }
}
