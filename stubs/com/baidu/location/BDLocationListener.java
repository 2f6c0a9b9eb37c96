package com.baidu.location;

/** Stand-in for Baidu's location SDK: hears the phone's position. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
