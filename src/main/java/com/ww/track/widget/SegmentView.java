/*
 * A RelativeLayout styled as a segment bar. init, called by every constructor, fixes itemWidth at
 * 75 dp converted to pixels, sets the segment background drawable and centers its children.
 * setTitles only stores the array it is given.
 */
package com.ww.track.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ww.TRACKINGBD.R;

import com.blankj.utilcode.util.SizeUtils;

public class SegmentView extends RelativeLayout {
    public Context context;
    public String[] titles;
    public int itemWidth;
    public int itemHeight;

    public SegmentView(Context context) {
        super(context);
        init(context);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        itemWidth = SizeUtils.dp2px(75f);
        // layout params are not yet assigned while the view is being constructed
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params != null) {
            // When params are present, itemHeight copies the declared height, which may be a
            // negative MATCH_PARENT or WRAP_CONTENT constant rather than pixels; otherwise it
            // stays 0.
            itemHeight = params.height;
        }
        this.setBackground(getResources().getDrawable(R.drawable.shape_segment_bg));
        this.setGravity(Gravity.CENTER);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
