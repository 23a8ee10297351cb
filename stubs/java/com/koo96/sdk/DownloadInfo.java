package com.koo96.sdk;

/**
 * Stand-in for the 96K SDK's DownloadInfo: one entry of DownloadManager's queue. The manager
 * keeps one object per id and updates it in place, so the objects listDownloadInfo returns stay
 * current. Status numbers are the ones the app reads: 2 added, not started; 3 downloading;
 * 4 finished; 5 failed (the fetch broke off; not restarted by itself); 6 stopped, waiting to be
 * started again; 7 deleted (reported once, then gone from the queue). Progress runs 0-10000
 * (hundredths of a percent); size is in bytes.
 */
public class DownloadInfo {
    private final String id;
    final String url;
    final int mode;
    volatile int status = DownloadManager.STATUS_ADDED;
    volatile int progress;
    volatile long size;
    /** The fetch running for this entry, or null; guarded by DownloadManager.class. */
    Thread worker;
    /** Status and progress last given to the listener; main thread only. */
    int reportedStatus = -1;
    int reportedProgress = -1;

    DownloadInfo(String id, String url, int mode) {
        this.id = id;
        this.url = url;
        this.mode = mode;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public long getSize() {
        return size;
    }
}
