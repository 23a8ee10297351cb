package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's MapStatusUpdate: a camera move. There is no camera here, so it holds
 * nothing.
 */
public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
