package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's Stroke: an outline width and ARGB colour. Accepted only; nothing is
 * drawn here.
 */
public class Stroke {

    public Stroke(int strokeWidth, int color) {
    }
}
