package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's MyLocationConfiguration: how the location layer is shown. Accepted
 * only; nothing is drawn here.
 */
public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
