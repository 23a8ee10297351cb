// Stand-in for SmartRefreshLayout's RefreshLayout interface (library not served by any registry).
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: what the refresh and load-more listeners
 * receive. The app only asks it for the layout view (to post its delayed reloads on).
 */
public interface RefreshLayout {

    /** The refresh layout itself, as a view. */
    ViewGroup getLayout();
}
