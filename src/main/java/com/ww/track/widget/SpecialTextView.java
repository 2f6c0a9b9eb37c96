package com.ww.track.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view of the device sheet's address line. */
public class SpecialTextView extends AppCompatTextView {
    public SpecialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
