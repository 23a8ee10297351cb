package com.gardarix.utils;

import android.os.SystemClock;

/**
 * Guard against repeated taps.
 */
public class ClickUtil {
    // 两次点击之间的最短间隔 (ms)
    private static final long MIN_CLICK_DELAY_TIME = 500;
    // Set so that the very first call is never fast.
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * @return true when the previous accepted call was less than 500 ms ago (the caller then
     * drops the tap); otherwise false, and this call becomes the one the next is measured from
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // A clock behind the last tap (restarted since) counts as a new start.
        if (now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
