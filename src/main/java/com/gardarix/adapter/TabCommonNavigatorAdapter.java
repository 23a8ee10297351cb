/*
 * Feeds a MagicIndicator CommonNavigator. getCount sizes the strip from the titles, getTitleView
 * builds one colour-changing title per index, and getIndicator draws the line under the selected
 * title. Title taps drive the ViewPager passed in. The titles list, context and pager are fixed at
 * construction.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gardarix.app.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * Tab strip adapter for a CommonNavigator over a ViewPager: one title per text (title i is page
 * i; tapping it shows that page), the selected title in the main blue with a short blue line
 * under it.
 */
public class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private final Context context;
    private final List<String> titles;
    private final ViewPager viewPager;

    public TabCommonNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list counts as no tabs.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        // The 15 is in sp, the default unit of TextView.setTextSize(float).
        titleView.setTextSize(15);
        // Colours are resolved with the constructor's context, not the one the navigator passes
        // in.
        titleView.setNormalColor(ContextCompat.getColor(this.context, R.color.color_33));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, R.color.col_3e83e5));
        // index is final so each listener remembers its own page; a tap on title 2 calls
        // setCurrentItem(2).
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line the fixed width set below, rather than the width of the
        // title text.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The line is 24dp by 2dp, converted to pixels for the current screen density.
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setColors(ContextCompat.getColor(this.context, R.color.col_3e83e5));
        return indicator;
    }
}
