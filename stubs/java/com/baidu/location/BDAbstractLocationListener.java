package com.baidu.location;

/**
 * Stand-in for Baidu Location's BDAbstractLocationListener: receives the fixes of a
 * LocationClient, on the main thread.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
