// Stand-in for the EMM portal app's content provider (content://com.mobile.emm.portal): another app
// on a managed device, not part of this one. Tests register it under Robolectric as another app's
// provider would be; it is not in the app's manifest.
package com.mobile.emm.portal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the EMM portal's provider: call("get_sso_data") answers, in the Bundle key
 * "sso_auth_data", the JSON of the signed-in portal user with the SSO token that the portal issued
 * for them (the stub backend's seed registers this token for user zhangsan, table ssoTokens).
 */
public class PortalProvider extends ContentProvider {

    /** The SSO token that the portal issued for its signed-in user. */
    public static final String SSO_TOKEN = "emm-sso-7f3a91c2";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"get_sso_data".equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        result.putString("sso_auth_data", "{\"err_code\":0,\"err_msg\":\"\",\"sso_token\":\"" + SSO_TOKEN
                + "\",\"username\":\"zhangsan\",\"email\":\"zhangsan@example.com\"}");
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
