package com.baidu.mapapi.model;

import com.baidu.mapapi.model.inner.Point;

/**
 * Stand-in for Baidu Map's CoordUtil. ll2point projects a position with the spherical Mercator
 * projection (radius 6378137 m); getDistance is the straight-line distance between two projected
 * points, in projected metres (these grow by 1/cos(latitude) against true metres, which
 * DistanceUtil gives).
 */
public class CoordUtil {
    private static final double RADIUS = 6378137.0;

    public static Point ll2point(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        double x = RADIUS * Math.toRadians(latLng.longitude);
        double y = RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2));
        return new Point(x, y);
    }

    public static double getDistance(Point p1, Point p2) {
        return Math.hypot(p1.x - p2.x, p1.y - p2.y);
    }
}
