// Stand-in for MagicIndicator's CommonNavigatorAdapter (library not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter: supplies a CommonNavigator with its
 * number of tabs, a title view per tab and the indicator. A title's click handling (e.g.
 * switching the pager) is set by the adapter on the title view.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null for no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
