/*
 * Keeps its listeners and, on start, posts the phone's last known GPS or network fix to them once
 * on the main thread; options are ignored.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location SDK: start() hands its listeners the phone's last known fix from
 * Android's location service (GPS, else network), on the main thread; none when there is none.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressWarnings("MissingPermission")
    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location last = fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (last != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    // A stop() before the posted task runs keeps the fix from every listener.
                    if (started) {
                        listener.onReceiveLocation(new BDLocation(last.getLatitude(), last.getLongitude()));
                    }
                }
            });
        }
    }

    public void stop() {
        started = false;
    }
}
