/*
 * Pairs a DownloadInfo with an int event type. START, STOP and COMPLETED supply the values 1 to 3,
 * though the constructor and setType accept any int.
 */
package com.gardarix.course.service;

import com.koo96.sdk.DownloadInfo;

public class ServiceEvent {

    public static final int START = 1;
    public static final int STOP = 2;
    public static final int COMPLETED = 3;
    private DownloadInfo downloadInfo;
    private int type;

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ServiceEvent(DownloadInfo downloadInfo, int type) {
        this.downloadInfo = downloadInfo;
        this.type = type;
    }
}
