/*
 * The outline provider gives an oval of the view's current size, and clipping to that oval crops
 * the drawn image. A square view shows a circle, and any other shape shows an ellipse.
 */
package com.ww.track.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** A round image, for the user's head picture. */
public class NiceImageView extends AppCompatImageView {
    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without clipping, the outline would shape only the shadow and not the image.
        setClipToOutline(true);
    }
}
