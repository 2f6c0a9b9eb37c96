package com.ww.track.utils;

import com.ww.TRACKINGBD.R;
import com.ww.track.App;

/** The map marker of a device: its icon type drawn in the colour of its status. */
public class VehicleIconUtils {
    /** ic_device_<state>_<iconType>, or the same state's first icon type when that one is missing. */
    public static int getResIdForMap(int status, int iconType) {
        String state = status == 1 ? "driving" : status == 0 ? "static" : status == 2 ? "sleep" : "offline";
        App app = App.getInstance();
        int id = app.getResources().getIdentifier("ic_device_" + state + "_" + iconType, "drawable", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier("ic_device_" + state + "_1", "drawable", app.getPackageName());
    }
}
