package capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import camera.CameraManager;

/** Stand-in for the scanner library's decode loop (with com.wanway.zxing): the stand-in camera yields no frames to decode. */
public class CaptureHandler extends Handler {
    public CaptureHandler(Activity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
