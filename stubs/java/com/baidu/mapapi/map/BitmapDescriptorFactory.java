package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's BitmapDescriptorFactory: makes map icons. The image is not decoded.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
