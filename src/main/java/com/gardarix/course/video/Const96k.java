/*
 * Shared constants for 96K playback: file suffixes, play-mode tags, URL key names, integer codes
 * for media kind and quality, and the download directory.
 */
package com.gardarix.course.video;

import android.os.Environment;

public interface Const96k {
    /**
     * 96K
     */
    String VIDEO_SUFFIX = ".1.10";
    String AUDIO_SUFFIX = ".3.10";
    String LOCAL_PLAY = "local_play";
    String ONLINE_PLAY = "online_play";

    /**
     * These strings match the JSON keys that NSKUtils reads from MediaServer results.
     */
    String VIDEO_LOW_URL = "video_low_url";
    String VIDEO_LOW_12X_URL = "video_low_12x_url";
    String VIDEO_LOW_15X_URL = "video_low_15x_url";
    String VIDEO_HIGH_URL = "video_high_url";
    String MP3_AUDIO_URL = "mp3_audio_url";
    String MP3_HIGH_AUDIO_URL = "mp3_high_audio_url";

    /**
     * 96K
     */
    int VIDEO_ONE_LOW = 0;
    /**
     * Codes 0–3 are video and 4–7 audio; even values are LOW, odd values HIGH.
     */
    int VIDEO_ONE_HIGH = 1;
    int VIDEO_TWO_LOW = 2;
    int VIDEO_TWO_HIGH = 3;
    int AUDIO_ONE_LOW = 4;
    int AUDIO_ONE_HIGH = 5;
    int AUDIO_TWO_LOW = 6;
    int AUDIO_TWO_HIGH = 7;

    /**
     * Built once when the interface is initialized: external storage root plus "/Download96K/".
     */
    String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().toString() + "/Download96K/";


    String DOWNLOAD96K_LOW_URL = "96k_low_url";
    String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    String DOWNLOAD96K_AUDIO_URL = "96k_audio_url";
}
