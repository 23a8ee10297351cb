/*
 * Wraps MediaServer to turn a course code into a playable URL and passes it to a caller-supplied
 * listener. Each setter stores its listener in a field and then starts the async request at once.
 * Stream requests read one JSON key and echo the caller's name, request type, tag and course type.
 * The local request prepares a file under DOWNLOAD_FILE_NAME. Each kind has only one listener
 * field, so on a shared instance a second request of that kind replaces the listener before the
 * first result arrives.
 */
package com.gardarix.course.video;

import android.os.Environment;

import com.koo96.sdk.MediaServer;

import org.json.JSONException;
import org.json.JSONObject;

public class NSKUtils {

    /**
     * Keys read from the JSON object that prepareNetworkStreamAsync hands to onPrepared.
     */
    public String VIDEO_LOW_URL = "video_low_url";
    public String VIDEO_HIGH_URL = "video_high_url";
    public String MP3_AUDIO_URL = "mp3_audio_url";
    public static String DOWNLOAD96K_LOW_URL = "96k_low_url";
    public static String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    public static String DOWNLOAD96K_AUDIO_URL = "96k_audio_url";

    /**
     * getLocalUrl puts this between the external storage root and the file name, giving root +
     * "/268videodownload/" + fileName.
     */
    public String DOWNLOAD_FILE_NAME = "/268videodownload/";
    private static NSKUtils instance;

    public NSKUtils() {
    }

    //获取单例
    public static NSKUtils getInstance() {
        synchronized (NSKUtils.class) {
            if (instance == null) {
                instance = new NSKUtils();
            }
        }
        return instance;
    }

    public static interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url, String courseName, int requestType, String tag,int courseType);
    }

    public static interface NskHDResultUrlListener {
        void nskHDResultUrl(String url);
    }

    public static interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String url, String courseName, int requestType, String tag,int courseType);
    }

    public static interface NskLocalResultUrlListener {
        void nskLocalResultUrl(String url);
    }

    protected NskStandardResultUrlListener nskStandardResultUrlListener;

    public void setNskStandardResultUrlListener(NskStandardResultUrlListener nskStandardResultUrlListener, String courseCode, String courseName, int requestType, String tag, int courseType) {
        // The field is assigned before the request starts because the async callback reads it when
        // the result arrives.
        this.nskStandardResultUrlListener = nskStandardResultUrlListener;
        getStandardNetUrl(courseCode, courseName, requestType, tag ,courseType);
    }

    protected NskHDResultUrlListener nskHDResultUrlListener;

    public void setNskHDResultUrlListener(NskHDResultUrlListener nskHDResultUrlListener, String courseCode) {
        this.nskHDResultUrlListener = nskHDResultUrlListener;
        getHDNetUrl(courseCode);
    }

    protected NskAudioResultUrlListener nskAudioResultUrlListener;

    public void setNskAudioResultUrlListener(NskAudioResultUrlListener nskAudioResultUrlListener, String courseCode, String courseName, int requestType, String tag,int courseType) {
        this.nskAudioResultUrlListener = nskAudioResultUrlListener;
        getAudioNetUrl(courseCode, courseName, requestType, tag,courseType);
    }

    protected NskLocalResultUrlListener nskLocalResultUrlListener;

    public void setNskLocalResultUrlListener(NskLocalResultUrlListener nskLocalResultUrlListener, String courseCode) {
        this.nskLocalResultUrlListener = nskLocalResultUrlListener;
        getLocalUrl(courseCode);
    }


    private void getStandardNetUrl(String courseCode, final String courseName, final int requestType, final String tag,final int courseType) {
        MediaServer.prepareNetworkStreamAsync(courseCode, false, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(String path) {

            }

            @Override
            public void onPrepared(JSONObject result) {
                try {
                    // If VIDEO_LOW_URL is missing, getString throws JSONException, which is
                    // printed, and the listener is never called.
                    nskStandardResultUrlListener.nskStandardResultUrl(result.getString(VIDEO_LOW_URL),courseName,requestType, tag,courseType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On a MediaServer error no callback reaches the listener, so callers get no failure
            // signal.
            @Override
            public void onError() {

            }
        });
    }


    private static String getStandardDownloadUrl(String hash) {
        String downloadStandardUrl = null;
        return downloadStandardUrl;
    }


    /**
     * Same flow as the standard request, but reads VIDEO_HIGH_URL and passes back only the URL.
     */
    private void getHDNetUrl(String courseCode) {
        MediaServer.prepareNetworkStreamAsync(courseCode, false, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(String path) {

            }

            @Override
            public void onPrepared(JSONObject result) {
                try {
                    nskHDResultUrlListener.nskHDResultUrl(result.getString(VIDEO_HIGH_URL));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    private static String getHDDownloadUrl(String hash) {
        String hdDownloadUrl = null;
        return hdDownloadUrl;
    }


    /**
     * Same flow as the standard request, but reads MP3_AUDIO_URL and echoes the caller's extra
     * arguments.
     */
    private void getAudioNetUrl(String courseCode, final String courseName, final int requestType, final String tag,final int courseType) {
        MediaServer.prepareNetworkStreamAsync(courseCode, false, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(String path) {

            }

            @Override
            public void onPrepared(JSONObject result) {
                try {
                    nskAudioResultUrlListener.nskAudioResultUrl(result.getString(MP3_AUDIO_URL), courseName, requestType, tag, courseType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }


    private static String getAudioDownloadUrl(String hash) {
        String audioDownloadUrl = null;
        return audioDownloadUrl;
    }


    /**
     * Local files deliver their result through onPrepared(String), and the JSON variant is
     * ignored, the reverse of the stream requests.
     */
    private void getLocalUrl(String fileName) {
        MediaServer.prepareLocalFileAsync(Environment.getExternalStorageDirectory().getPath() + DOWNLOAD_FILE_NAME + fileName, 1, 10,
                new MediaServer.OnPreparedListener() {
                    @Override
                    public void onPrepared(String path) {
                        // Catching Exception keeps anything the listener throws from propagating
                        // back into MediaServer's callback.
                        try {
                            nskLocalResultUrlListener.nskLocalResultUrl(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPrepared(JSONObject result) {

                    }

                    @Override
                    public void onError() {

                    }
                });
    }

}
