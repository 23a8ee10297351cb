package com.yzl.videomodule.download.utils;

import com.bokecc.sdk.mobile.download.VodDownloadManager;

/**
 * Stand-in for the video module's DataSet, its store of download records. Here the records are
 * the CC download queue itself (VodDownloadManager), so a title is known when it is queued there.
 */
public class DataSet {

    public static boolean hasDownloadInfo(String title) {
        return VodDownloadManager.getInstance().isExistDownloadInfo(title);
    }
}
