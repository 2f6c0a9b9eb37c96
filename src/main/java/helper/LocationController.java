package helper;

import android.content.Context;

import com.baidu.mapapi.map.MapView;

/** Shows the phone's own position on a map. */
public class LocationController {
    public LocationController(Context context, MapView mapView) {
        mapView.getMap().setMyLocationEnabled(true);
    }
}
