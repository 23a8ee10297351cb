package com.gardarix.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Takes a picture of a scrolling view's whole content, including the part scrolled out of sight.
 */
public class ScreenShot {

    /**
     * @param view     a scroll view (its content height is the sum of its children's heights) or
     *                 any other view (its own height)
     * @param activity the screen showing it
     * @return a bitmap as wide as the view and as tall as its content, on a white background
     */
    public static Bitmap shoot(View view, Activity activity) {
        int height = 0;
        if (view instanceof ScrollView && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                height += group.getChildAt(i).getHeight();
            }
        } else {
            height = view.getHeight();
        }
        // A view not laid out yet still gives a 1×1 picture rather than an error.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, height),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
