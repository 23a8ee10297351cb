package com.gardarix.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a plain toast as soon as it is made: {@code new ToastUtil(context, text, duration)},
 * duration 0 short or 1 long (Toast.LENGTH_SHORT / LENGTH_LONG).
 */
public class ToastUtil {

    public ToastUtil(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
