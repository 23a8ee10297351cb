package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu Map's BaiduMap. It draws nothing; it keeps what the app sets (the my-location
 * data, the overlays added, the info window shown) so tests can read it.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private InfoWindow infoWindow;

    /** Accepted; there is only one look here. */
    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    /** Accepted; the location layer is not drawn. */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** Shows window, replacing any window shown before. */
    public void showInfoWindow(InfoWindow window) {
        this.infoWindow = window;
    }

    /** Accepted; there is no camera to move. */
    public void animateMapStatus(MapStatusUpdate update) {
    }

    /** Test hook: the last data given to setMyLocationData, or null. */
    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    /** Test hook: whether the my-location layer is on. */
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Test hook: every overlay added, oldest first. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    /** Test hook: the info window shown last, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
