package com.baidu.location;

/** Stand-in for Baidu's location SDK: told each fix of the phone's position. */
public abstract class BDAbstractLocationListener implements BDLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
