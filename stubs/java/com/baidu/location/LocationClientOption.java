package com.baidu.location;

/**
 * Stand-in for Baidu Location's LocationClientOption. Only the scan span has an effect here (see
 * LocationClient); the other settings are accepted and ignored, since the stand-in position
 * comes from a setting, not from GPS or network.
 */
public class LocationClientOption {
    /** Positioning modes; the stand-in treats them all alike. */
    public enum LocationMode {
        Hight_Accuracy
    }

    private int scanSpan;

    /** Milliseconds between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    int getScanSpan() {
        return scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setIsNeedAltitude(boolean need) {
    }
}
