// Stand-in for SmartRefreshLayout's ClassicsFooter (library not served by any registry).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's ClassicsFooter: the load-more footer, a one-line label
 * below the content. The SmartRefreshLayout that holds it sets its text and shows it while more
 * items load, and once there is nothing more to load; otherwise it is hidden.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setVisibility(GONE);
    }
}
