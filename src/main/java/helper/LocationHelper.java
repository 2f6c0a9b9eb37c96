package helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.location.LocationClient;

/** Follows the phone's position while a screen shows, starting again once the location permission is granted. */
public class LocationHelper {
    private final LocationClient client;

    public LocationHelper(Context context) {
        client = new LocationClient(context);
    }

    public void startLocation() {
        client.start();
    }

    public void release() {
        client.stop();
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            client.start();
        }
    }
}
