package com.gardarix.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gardarix.app.BuildConfig;

/**
 * Offers the app update the server announces, when its version code is newer than this app's.
 */
public class UpdateUtil {

    /**
     * Shows the update dialog when {@code versionCode} is above {@link BuildConfig#VERSION_CODE};
     * its confirm button opens {@code url} (the new package) in the browser. Otherwise, when asked
     * from the settings screen, tells the user the app is up to date.
     *
     * @param context     the screen asking
     * @param versionCode the server's version code (android_v)
     * @param url         where the new package is (android_url)
     * @param title       dialog title; empty gives "发现新版本"
     * @param cancelable  whether the user may put the update off ("以后再说", back key)
     * @param content     what is new (android_update_content)
     * @param from        the asking screen: "home" (start-up check, silent when up to date) or
     *                    "setting" (the user's own check)
     */
    public static void checkUpdate(final Context context, int versionCode, final String url, String title,
                                   boolean cancelable, String content, String from) {
        if (versionCode <= BuildConfig.VERSION_CODE) {
            if ("setting".equals(from)) {
                IToast.makeText(context, "当前已是最新版本");
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "发现新版本" : title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(url)) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                });
        if (cancelable) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
