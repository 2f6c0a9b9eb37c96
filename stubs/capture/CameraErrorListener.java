package capture;

import android.app.Activity;
import android.content.DialogInterface;

/** Stand-in for the scanner library's finish listener (with com.wanway.zxing): the camera error dialog closes the scan screen. */
public class CameraErrorListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    public CameraErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
