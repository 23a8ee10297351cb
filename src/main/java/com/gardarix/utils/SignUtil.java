/*
 * Singleton that adds common request fields to a parameter map. These are a timestamp in seconds,
 * an MD5 signature over that timestamp, a constant and the ANDROID tag, the saved token and app
 * version, and device details. addSign also sends the stored company id, which addLoginSign leaves
 * out.
 */
package com.gardarix.utils;

import com.gardarix.app.wxapi.MD5;
import com.gardarix.base.DemoApplication;

import java.util.Map;

public class SignUtil {

    /**
     * Constant placed between the timestamp and the platform tag in every signature input.
     */
    public static final String sign = "SIGN_SECRET_PLACEHOLDER";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SignUtil instance = null;

    private SignUtil() {
    }

    public static SignUtil getInstance() {
        if (instance == null) {
            synchronized (SignUtil.class) {
                if (instance == null) {
                    instance = new SignUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Fills and returns the same map it receives; existing entries under these keys are
     * overwritten.
     */
    public Map<String, String> addSign(Map<String, String> map) {
        String phoneModel = SystemUtil.getSystemModel();
        String brand = SystemUtil.getDeviceBrand();
        String phoneSystemVersion = SystemUtil.getSystemVersion();
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        if (token == null)
            token = "";
        // Falls back to company id 1 when none is stored.
        int companyId = DemoApplication.getInstance().iSharedPreferences.getInt("companyId", 1);
        String version = DemoApplication.getInstance().iSharedPreferences.getString("version");
        long time = System.currentTimeMillis() / 1000;
        String timestamp = String.valueOf(time);
        // For timestamp 12345 the hashed text is 12345, then the constant, then ANDROID; requests
        // within the same second get the same sign.
        String sig = MD5.getMD5(timestamp + sign + "ANDROID");
        map.put("timestamp", timestamp);
        map.put("sign", sig);
        map.put("token", String.valueOf(token));
        map.put("from", "ANDROID");
        map.put("appVersion", version);
        map.put("phoneModel", brand + phoneModel);
        map.put("phoneSystemVersion", phoneSystemVersion);
        map.put("companyId", String.valueOf(companyId));
        return map;
    }

    /**
     * Same fields as addSign, minus companyId.
     */
    public Map<String, String> addLoginSign(Map<String, String> map) {
        String phoneModel = SystemUtil.getSystemModel();
        String brand = SystemUtil.getDeviceBrand();
        String phoneSystemVersion = SystemUtil.getSystemVersion();
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        if (token == null)
            token = "";
        String version = DemoApplication.getInstance().iSharedPreferences.getString("version");
        long time = System.currentTimeMillis() / 1000;
        String timestamp = String.valueOf(time);
        String sig = MD5.getMD5(timestamp + sign + "ANDROID");
        map.put("timestamp", timestamp);
        map.put("sign", sig);
        map.put("token", String.valueOf(token));
        map.put("from", "ANDROID");
        map.put("appVersion", version);
        map.put("phoneModel", brand + phoneModel);
        map.put("phoneSystemVersion", phoneSystemVersion);
        return map;
    }
}
