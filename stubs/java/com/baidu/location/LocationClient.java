package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu Location's LocationClient. The device position is a setting: each fix takes
 * its latitude and longitude from the system properties "stub.location.lat" and
 * "stub.location.lng" (read at the time of the fix; defaults DEFAULT_LAT, DEFAULT_LNG). start()
 * posts a fix to every registered listener on the main thread, and then again every scan span
 * milliseconds while the span set in the option is 1000 or more, until stop(). No GPS, network or
 * location service is used.
 */
public class LocationClient {
    public static final double DEFAULT_LAT = 39.9042;
    public static final double DEFAULT_LNG = 116.4074;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(
                    readDegrees("stub.location.lat", DEFAULT_LAT),
                    readDegrees("stub.location.lng", DEFAULT_LNG));
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts delivering fixes; the first one is posted at once. A second start does nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    /** Stops delivering fixes until the next start(). */
    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static double readDegrees(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
