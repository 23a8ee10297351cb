package com.yzl.videomodule;

/**
 * Stand-in for the video module's VideoSDKHelper, which holds the CC video account. There is no
 * CC account here: the account id and API key are fixed placeholder strings, which the stand-in
 * PlayerView accepts and ignores.
 */
public class VideoSDKHelper {
    private static VideoSDKHelper instance;

    public static synchronized VideoSDKHelper getInstance() {
        if (instance == null) {
            instance = new VideoSDKHelper();
        }
        return instance;
    }

    public String getAccountId() {
        return "stub-account";
    }

    public String getApikey() {
        return "stub-apikey";
    }
}
