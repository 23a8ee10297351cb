package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's BitmapDescriptor: an icon for the map, here just the drawable
 * resource it was made from.
 */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
