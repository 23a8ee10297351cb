package com.gardarix.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up window over the screen holding one view, made with {@link PopupWindowBuilder}:
 * {@code new PopupWindowBuilder(context).setView(view).create().showAsDropDown(anchor, x, y)}.
 * It closes on a touch outside it, on the back key or on {@link #dissmiss()}; optionally it dims
 * the screen behind it while shown.
 */
public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;
    private final PopupWindow.OnDismissListener onDismissListener;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
        onDismissListener = builder.onDismissListener;
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, true);
        // A background is what lets a touch outside, or the back key, close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenAlpha(1f);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * Shows the window below the anchor, moved by (xOff, yOff) pixels.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dimScreen();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Shows the window in the window of {@code parent} at the given gravity and offset.
     */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dimScreen();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Closes the window (the screen behind it gets its full brightness back).
     */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void dimScreen() {
        setScreenAlpha(bgDarkAlpha);
    }

    /**
     * Sets the alpha of the activity's window, when dimming is on.
     */
    private void setScreenAlpha(float alpha) {
        if (!backgroundDark || !(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Collects the window's settings; {@link #create()} makes the window.
     */
    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        /** The view the window shows. */
        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /** Whether a touch outside the window closes it (default true). */
        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** Whether the screen behind is dimmed while the window shows (default false). */
        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        /** Width and height in pixels or ViewGroup.LayoutParams constants (default wrap content). */
        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The screen's alpha while dimmed, 0 to 1. */
        public PopupWindowBuilder setBgDarkAlpha(float bgDarkAlpha) {
            this.bgDarkAlpha = bgDarkAlpha;
            return this;
        }

        /** Told when the window closes. */
        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
