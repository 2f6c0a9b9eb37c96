/*
 * Adds nothing to AppCompatEditText but the XML-inflation constructor, so it behaves as a plain
 * edit text.
 */
package com.ww.track.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** A search field. */
public class ImgCenterEditText extends AppCompatEditText {
    public ImgCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
