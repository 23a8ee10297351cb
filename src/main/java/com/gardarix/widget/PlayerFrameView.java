package com.gardarix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame on the course page that holds the player view while it is not fullscreen.
 * CourseDetailsActivity moves the player out of this frame into the root view for fullscreen and
 * back again afterwards.
 */
public class PlayerFrameView extends FrameLayout {

    public PlayerFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
