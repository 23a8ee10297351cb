/*
 * Keeps only latitude, longitude and direction, whereas Baidu Map's MyLocationData Builder also
 * sets accuracy and speed.
 */
package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's MyLocationData: the device position and heading shown on the map,
 * built with its Builder.
 */
public class MyLocationData {
    public final double latitude;
    public final double longitude;
    public final float direction;

    private MyLocationData(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.direction = builder.direction;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private float direction;

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
