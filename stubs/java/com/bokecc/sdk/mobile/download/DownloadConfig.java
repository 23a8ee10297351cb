package com.bokecc.sdk.mobile.download;

/**
 * Stand-in for the CC video SDK's DownloadConfig: what to download. Only the video id, the title
 * (the queue's key), the mode (2 audio, anything else video) and the image address are used here;
 * the other arguments are accepted and ignored.
 */
public class DownloadConfig {
    final String videoId;
    final String title;
    final int mode;
    final String imageUrl;

    public DownloadConfig(String videoId, String accountId, String title, int mode, int definition,
                          String imageUrl, int option, Object extra, boolean flag) {
        this.videoId = videoId;
        this.title = title;
        this.mode = mode;
        this.imageUrl = imageUrl;
    }
}
