/*
 * Lazily created singleton that caches a context's display metrics and answers screen size and
 * dp/pixel conversions from them.
 */
package com.gardarix.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
    private static DisplayMetrics mMetrics = new DisplayMetrics();
    private static ScreenUtil instance;
    private Context context;

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context is passed.
     */
    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    private ScreenUtil(Context context) {
        this.context = context;
        mMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * @return 屏幕高度
     */
    public int getScreenHeight() {

        return mMetrics.heightPixels;
    }

    /**
     * @return 屏幕宽度
     */
    public int getScreenWidth() {

        return mMetrics.widthPixels;
    }

    /**
     * @param dpValue
     * @return dp转化为屏幕像素的大小
     */
    public int dip2px(float dpValue) {

        // Adding 0.5 before truncating rounds positive results to nearest, e.g. 3dp at density 1.5
        // gives 4.5 + 0.5 = 5 pixels.
        return (int) (dpValue * mMetrics.density + 0.5f);
    }

    /**
     * @param pxValue
     * @return 屏幕像素转化为dp的大小
     */
    public int px2dip(float pxValue) {

        return (int) (pxValue / mMetrics.density + 0.5f);
    }

}
