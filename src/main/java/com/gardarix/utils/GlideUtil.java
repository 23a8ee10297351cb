/*
 * Each method starts a Glide request bound to the given context and ends by putting the result
 * into the image view. The rounded and circle loaders ask for a Bitmap, so a custom target can
 * wrap it in a RoundedBitmapDrawable before showing it.
 */
package com.gardarix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads network images into image views with Glide: as they are, cropped, with rounded corners
 * or as a circle.
 */
public class GlideUtil {
    // 圆角半径 (dp)
    private static final float CORNER_RADIUS_DP = 5;

    /**
     * 原样加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载报名活动图片, cropped to fill the view
     */
    public static void loadSignUpImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * 加载圆角图片, cropped to fill the view
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        // Converts dp to pixels for this device, e.g. 5 dp at density 2.0 gives 10 px; it is final
        // so the callback below can use it.
        final float radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        // asBitmap makes Glide deliver a Bitmap, which RoundedBitmapDrawableFactory needs;
        // centerCrop runs first, so the corners are cut from the cropped image.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getView().getResources(), resource);
                drawable.setCornerRadius(radius);
                // Replaces the plain bitmap the default target would set.
                getView().setImageDrawable(drawable);
            }
        });
    }

    /**
     * 加载圆形头像, cropped to a circle
     */
    public static void loadCircleHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getView().getResources(), resource);
                // Circular shape overrides any corner radius and uses the bitmap's shorter side as
                // the diameter.
                drawable.setCircular(true);
                getView().setImageDrawable(drawable);
            }
        });
    }
}
