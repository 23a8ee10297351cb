package com.gardarix.base;

import android.app.Application;

import com.gardarix.utils.IToast;

/**
 * The application: holds the shared preferences wrapper and the stack of open activities, and
 * makes the custom toast's instance at start.
 */
public class DemoApplication extends Application {
    private static DemoApplication instance;
    public ISharedPreferences iSharedPreferences;
    private ActivityStack activityStack;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        iSharedPreferences = new ISharedPreferences(this);
        activityStack = new ActivityStack();
        IToast.getNewInstance(this);
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }
}
