package camera;

import android.app.Application;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

import config.ZxingConfig;

/**
 * Stand-in for the scanner library's camera (with com.wanway.zxing): the camera is a device, not
 * to be had here. It opens and closes and switches its light, and yields no frames.
 */
public class CameraManager {
    private boolean open;
    public boolean light;

    public CameraManager(Application application, ZxingConfig config) {
    }

    public boolean isOpen() {
        return open;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public void closeDriver() {
        open = false;
    }

    public void switchFlashLight(Handler handler) {
        light = !light;
    }
}
