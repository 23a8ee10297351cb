package com.gardarix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Questions about the current network connection.
 */
public class NetWorkUtils {

    /**
     * @return true when a network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * @return true when the connected network is Wi-Fi
     */
    public static boolean isWIFI(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return "网络已断开" without a connection, "WIFI网络连接" on Wi-Fi, "手机网络连接" on any other
     * connected network (never null)
     */
    public static String getNetWorkType(Context context) {
        if (!isNetworkAvailable(context)) {
            return "网络已断开";
        }
        return isWIFI(context) ? "WIFI网络连接" : "手机网络连接";
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
