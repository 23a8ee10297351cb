package com.gardarix.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file, read and written by key.
 */
public class ISharedPreferences {
    private final SharedPreferences preferences;

    public ISharedPreferences(Context context) {
        preferences = context.getSharedPreferences("gardarix", Context.MODE_PRIVATE);
    }

    /** The stored string, or null when the key was never written. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
