package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gardarix.utils.Address;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the 96K SDK's MediaServer, which turns a course code into play addresses. Here the
 * addresses are built, not fetched: for code C, "video_low_url" and "video_high_url" are
 * Address.HOST + "/files/lesson/C.mp4" and "mp3_audio_url" is Address.HOST + "/files/lesson/C.mp3".
 * Results are posted to the listener on the main thread.
 */
public class MediaServer {

    public interface OnPreparedListener {
        /** A local file is ready; path is the file's path. */
        void onPrepared(String path);

        /** A network stream is ready; result holds the play addresses. */
        void onPrepared(JSONObject result);

        void onError();
    }

    /** Reports the play addresses of code, or onError for an empty code. */
    public static void prepareNetworkStreamAsync(final String code, boolean encrypted, final OnPreparedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(code)) {
                    listener.onError();
                    return;
                }
                String base = Address.HOST + "/files/lesson/" + code;
                JSONObject result = new JSONObject();
                try {
                    result.put("video_low_url", base + ".mp4");
                    result.put("video_high_url", base + ".mp4");
                    result.put("mp3_audio_url", base + ".mp3");
                } catch (JSONException e) {
                    listener.onError();
                    return;
                }
                listener.onPrepared(result);
            }
        });
    }

    /** Reports path if a file is there, else onError. The mode and quality are not used. */
    public static void prepareLocalFileAsync(final String path, int mode, int quality, final OnPreparedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (new File(path).isFile()) {
                    listener.onPrepared(path);
                } else {
                    listener.onError();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
