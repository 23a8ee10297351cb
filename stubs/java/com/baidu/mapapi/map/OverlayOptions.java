package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's OverlayOptions: the common type of the things added to a BaiduMap
 * with addOverlay (MarkerOptions, CircleOptions).
 */
public abstract class OverlayOptions {
}
