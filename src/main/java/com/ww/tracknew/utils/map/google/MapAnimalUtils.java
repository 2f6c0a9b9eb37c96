package com.ww.tracknew.utils.map.google;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.ww.appcore.constans.LatLngCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a device's marker smoothly through the positions it is given, one after another, and
 * draws the line it has travelled from where it first stood. While stopped, a move in progress
 * pauses and resumes where it was.
 */
public class MapAnimalUtils {
    private static final long MOVE_MS = 1000;
    private final List<LatLngCommon> waiting = new ArrayList<>();
    private final List<LatLng> travelled = new ArrayList<>();
    private GoogleMap map;
    private YFMapUtilsGoogle mapUtils;
    private Marker marker;
    private Polyline line;
    private ValueAnimator animator;
    private boolean stop;
    private boolean screenHalf = true;

    /** Whether the camera follows the marker, keeping it in the upper half of the screen. */
    public void setIsNeedScreenHalf(boolean screenHalf) {
        this.screenHalf = screenHalf;
    }

    public void addPoint(LatLngCommon point, String tag) {
        waiting.add(point);
    }

    public void init(GoogleMap map, YFMapUtilsGoogle mapUtils) {
        this.map = map;
        this.mapUtils = mapUtils;
    }

    public void setMarkers(Marker marker) {
        this.marker = marker;
    }

    public void startAnimation() {
        if (marker == null || waiting.isEmpty() || (animator != null && animator.isStarted())) {
            return;
        }
        LatLng from = marker.getPosition();
        LatLngCommon next = waiting.remove(0);
        LatLng to = new LatLng(next.getLat(), next.getLng());
        if (travelled.isEmpty()) {
            travelled.add(from);
        }
        travelled.add(from);
        animator = ValueAnimator.ofFloat(0, 1).setDuration(MOVE_MS);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            LatLng at = new LatLng(from.latitude + (to.latitude - from.latitude) * f, from.longitude + (to.longitude - from.longitude) * f);
            marker.setPosition(at);
            travelled.set(travelled.size() - 1, at);
            line = mapUtils.drawOrUpdateTextureLine(line, travelled);
            if (f == 1) {
                if (screenHalf) {
                    map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(at.latitude - halfScreen(), at.longitude)));
                }
                animator = null;
                startAnimation();
            }
        });
        animator.start();
        if (stop) {
            animator.pause();
        }
    }

    public void setIsStop(boolean stop) {
        this.stop = stop;
        if (animator != null) {
            if (stop) {
                animator.pause();
            } else {
                animator.resume();
            }
        }
    }

    /** A quarter of the visible height, in degrees: the marker then stands halfway up the upper half. */
    private double halfScreen() {
        return (map.getProjection().getVisibleRegion().latLngBounds.northeast.latitude
                - map.getProjection().getVisibleRegion().latLngBounds.southwest.latitude) / 4;
    }
}
