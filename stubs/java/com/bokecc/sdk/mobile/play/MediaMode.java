package com.bokecc.sdk.mobile.play;

/**
 * Stand-in for the CC video SDK's MediaMode: whether a source is played as video or as audio.
 */
public enum MediaMode {
    VIDEO,
    AUDIO
}
