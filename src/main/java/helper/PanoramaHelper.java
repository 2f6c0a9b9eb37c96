package helper;

import android.app.Activity;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.model.LatLng;

/** A screen's street panorama: shows the one nearest a point, and follows the screen's lifecycle. */
public class PanoramaHelper {
    private final PanoramaView view;

    public PanoramaHelper(Activity activity, PanoramaView view) {
        this.view = view;
    }

    /** type 1: the point is in the map's (Baidu) datum. */
    public void showPanorama(int type, LatLng point) {
        view.setPanorama(point.longitude, point.latitude);
    }

    public void resume() {
        view.onResume();
    }

    public void destroy() {
        view.destroy();
    }
}
