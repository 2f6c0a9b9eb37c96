package com.wanway.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import camera.CameraManager;
import config.ZxingConfig;

/** Stand-in for the maker's scanner viewfinder (com.wanway.zxing): a plain view over the preview; it draws no frame. */
public class ScanView extends View {
    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
    }

    public void setZxingConfig(ZxingConfig config) {
    }

    public void stopScan() {
    }
}
