package com.google.android.gms.maps;

/** Stand-in for Google's map SDK: the map's controls and gestures, kept as set. */
public final class UiSettings {
    public boolean zoomControlsEnabled = true;
    public boolean rotateGesturesEnabled = true;
    public boolean compassEnabled = true;
    public boolean myLocationButtonEnabled = true;
    public boolean mapToolbarEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
