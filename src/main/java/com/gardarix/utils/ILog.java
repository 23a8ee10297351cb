/*
 * Sends info-level messages to the Android log under one fixed tag, only while isOn is true.
 */
package com.gardarix.utils;

import android.util.Log;

/**
 * Log 输出控制类
 */
public class ILog {
	private static final String TAG = "biefang";
	private static boolean isOn = true;

	public static void i(String massage) {
		if (isOn) {
			Log.i(TAG, massage);
		}
	}

}
