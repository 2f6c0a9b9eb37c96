package com.wanway.zxing.abstracts;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import camera.CameraManager;
import com.wanway.zxing.view.ScanView;
import config.ZxingConfig;

/**
 * Stand-in for the maker's QR scanner library base screen (com.wanway.zxing, not to be had): the
 * scan settings and what a scan screen gives its camera, decoder and viewfinder.
 */
public abstract class CaptureAbstractActivity extends AppCompatActivity {
    public ZxingConfig zxingConfig;

    public abstract void stopViewfinder();

    public abstract CameraManager getCameraManager();

    public abstract Handler getCaptureHandler();

    public abstract void onScanStateChanged(int screenResolution);

    public abstract ScanView getViewfinderView();

    /** A code read from the camera or a picture. */
    public abstract void onResultCaptured(String result);
}
