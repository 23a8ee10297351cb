/*
 * Reads single sign-on data by calling get_sso_data on a content provider at a fixed URI, passing
 * this app's package name. The JSON string returned under sso_auth_data is parsed into an SsoData.
 * A null resolver, or empty or unparsable JSON, yields null. An unavailable provider or a null
 * result Bundle yields an SsoData with errcode -1 and a message instead.
 */
package com.gardarix.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class SsoUtils {
    /**
     * ContentResolver.call throws IllegalArgumentException when no provider is registered for this
     * URI, which getSsoData catches.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.mobile.emm.portal");
    public static final String CALL_METHOD_GET_SSO_DATA = "get_sso_data";

    /**
     * JSON keys read in parseResult, except SSO_AUTH_DATA, which is the Bundle key holding the
     * JSON string.
     */
    public static final String ERR_CODE = "err_code";
    public static final String ERR_MSG = "err_msg";
    public static final String SSO_AUTH_DATA = "sso_auth_data";
    public static final String PORTAL_SERVER_HOST = "portal_server_host";
    public static final String PORTAL_SERVER_PORT = "portal_server_port";
    public static final String AUTH_SERVER_HOST = "auth_server_host";
    public static final String AUTH_SERVER_PORT = "auth_server_port";
    public static final String SSO_TOKEN = "sso_token";
    public static final String USERNAME = "username";
    public static final String EMAIL = "email";

    public static final String TAG = "SsoUtils";

    public static SsoData getSsoData(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            Log.e(TAG, "getSsoData this ContentResolver is null !");
            return null;
        }
        Bundle result;
        try {
            // The package name goes in as the call argument, and no extras Bundle is passed.
            result = contentResolver.call(CONTENT_URI, CALL_METHOD_GET_SSO_DATA, context.getPackageName(), null);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getSsoData provider unavailable: " + e);
            return new SsoData(-1, "The provider is unavailable");
        }
        if (result != null) {
            String jsonStr = result.getString(SSO_AUTH_DATA);
            return parseResult(jsonStr);
        }
        return new SsoData(-1, "The result Bundle is null");
    }

    /**
     * optInt and optString do not throw on missing keys: an absent code or port becomes 0 and an
     * absent string becomes empty, so a reply without err_code reads as errcode 0, not the -1
     * default.
     */
    private static SsoData parseResult(String jsonAuthData) {
        try {
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(jsonAuthData)) {
                jsonObject = new JSONObject(jsonAuthData);
            } else {
                Log.w(TAG, "parseResult failed json string is null !");
            }
            if (jsonObject == null) {
                Log.w(TAG, "parseResult failed jsonObject is null !");
                return null;
            }
            SsoData ssoData = new SsoData();
            ssoData.errcode = jsonObject.optInt(ERR_CODE);
            ssoData.errmsg = jsonObject.optString(ERR_MSG);
            ssoData.ssoToken = jsonObject.optString(SSO_TOKEN);
            ssoData.username = jsonObject.optString(USERNAME);
            ssoData.email = jsonObject.optString(EMAIL);
            ssoData.portalServerHost = jsonObject.optString(PORTAL_SERVER_HOST);
            ssoData.portalServerPort = jsonObject.optInt(PORTAL_SERVER_PORT);
            ssoData.authServerHost = jsonObject.optString(AUTH_SERVER_HOST);
            ssoData.authServerPort = jsonObject.optInt(AUTH_SERVER_PORT);
            Log.w(TAG, "parseResult errcode: " + ssoData.errcode);
            return ssoData;
        } catch (Exception e) {
            Log.e(TAG, "parseResult failed: " + e, e);
        }
        return null;
    }
}
