package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Baidu Map's MapView. The map is a renderer, so here it is a plain, empty View that
 * owns a BaiduMap recording what the app puts on the map; nothing is drawn or fetched.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Map lifecycle call; nothing to resume here. */
    public void onResume() {
    }

    /** Map lifecycle call; nothing to pause here. */
    public void onPause() {
    }
}
