package com.gardarix.course.service;

import com.koo96.sdk.DownloadInfo;

/**
 * EventBus event from the downloads screen to the download service: type 1 start, 2 stop,
 * 3 deleted, for one downloader task of the course courseId.
 */
public class DownloadEvent {
    private DownloadInfo downloadInfo;
    private int type;
    private int courseId;

    public DownloadEvent(DownloadInfo downloadInfo, int type, int courseId) {
        this.downloadInfo = downloadInfo;
        this.type = type;
        this.courseId = courseId;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getType() {
        return type;
    }

    public int getCourseId() {
        return courseId;
    }
}
