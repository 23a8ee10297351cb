package com.baidu.mapapi.model.inner;

/**
 * Stand-in for Baidu Map's inner Point: a position on the flat map, in the metres of the
 * spherical Mercator projection that CoordUtil.ll2point uses.
 */
public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
