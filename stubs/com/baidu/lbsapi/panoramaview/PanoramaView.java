package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for Baidu's street panorama SDK: the view draws nothing; it keeps the place shown. */
public class PanoramaView extends FrameLayout {
    public double longitude;
    public double latitude;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanorama(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
