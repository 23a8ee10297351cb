// Stand-in for MagicIndicator's CommonNavigator (library not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator: a row of tab titles from its adapter with the
 * adapter's indicator under them. When put into a MagicIndicator it builds the row; then it marks
 * the selected page's title and moves the indicator as the pager's page events arrive. In adjust
 * mode the titles share the width equally; otherwise the row scrolls sideways and keeps the
 * selected title at the scroll pivot (a fraction of the width).
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private int currentIndex;
    private boolean attached;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * This stub registers no data-set observer, so later changes to the adapter's items are not
     * picked up; in MagicIndicator the adapter's notifyDataSetChanged rebuilds the row.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    /** The row of title views; null until the navigator is set on a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /** Called by MagicIndicator.setNavigator. */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        removeAllViews();
        positions.clear();
        scrollView = null;
        FrameLayout frame = new FrameLayout(getContext());
        if (adjustMode) {
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        FrameLayout indicatorContainer = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        frame.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (currentIndex >= count) {
            currentIndex = 0;
        }
        markSelected(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mTop = title.getTop();
            data.mRight = title.getRight();
            data.mBottom = title.getBottom();
            data.mContentLeft = data.mLeft;
            data.mContentRight = data.mRight;
            // Here a TextView's content edges come from measuring its text, centred in the title.
            // MagicIndicator instead takes them from titles that implement
            // IMeasurablePagerTitleView and otherwise uses the title's bounds.
            if (title instanceof TextView) {
                TextView text = (TextView) title;
                int textWidth = (int) text.getPaint().measureText(text.getText().toString());
                data.mContentLeft = data.horizontalCenter() - textWidth / 2;
                data.mContentRight = data.mContentLeft + textWidth;
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(currentIndex, 0, 0);
        }
        scrollToTitle(currentIndex);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        // This stub always passes true for leftToRight, whichever way the pager moves;
        // MagicIndicator passes the actual scroll direction.
        if (positionOffset > 0 && position >= 0 && position + 1 < count) {
            ((IPagerTitleView) titleContainer.getChildAt(position)).onLeave(position, count, positionOffset, true);
            ((IPagerTitleView) titleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        if (titleContainer == null) {
            return;
        }
        markSelected(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
            indicator.onPageScrolled(position, 0, 0);
        }
        scrollToTitle(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void markSelected(int selected) {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == selected) {
                title.onEnter(i, count, 1f, true);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, true);
                title.onDeselected(i, count);
            }
        }
    }

    private void scrollToTitle(int index) {
        if (scrollView != null && index >= 0 && index < positions.size()) {
            int x = positions.get(index).horizontalCenter() - (int) (scrollView.getWidth() * scrollPivotX);
            scrollView.smoothScrollTo(Math.max(x, 0), 0);
        }
    }
}
