package com.ww.track.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The text box of the account forms: a plain edit text. */
public class MineEditText extends AppCompatEditText {
    public MineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
