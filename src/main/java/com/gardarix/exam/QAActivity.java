/*
 * Shows a screen with two tabs, each holding a QAFragment, under the titles in tabTitle.
 * initComponent first builds both fragments and the pager. It then sets up a CommonNavigator whose
 * tabs share the bar's width and are split by dividers. Finally it binds the indicator to the
 * pager so that tab taps and swipes stay in step. initData and addListener do nothing on this
 * screen.
 */
package com.gardarix.exam;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.TabCommonNavigatorAdapter;
import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.exam.fragment.QAFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class QAActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragmentList;
    private CommonNavigator commonNavigator;
    /**
     * Titles are matched to pages by index, so the first title labels the fragment given type 1
     * and the second labels type 2.
     */
    private String[] tabTitle = new String[]{"未完成","已完成"};

    @Override
    protected int initContentView() {
        return R.layout.activity_qa;
    }

    @Override
    protected void initComponent() {
        try {
            titleText.setText(R.string.question);
            fragmentList = new ArrayList<>();
            QAFragment qaFragment = new QAFragment();
            // The two fragments differ only in the value passed to setType.
            qaFragment.setType(1);
            fragmentList.add(qaFragment);
            qaFragment = new QAFragment();
            qaFragment.setType(2);
            fragmentList.add(qaFragment);
            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the two tabs across the full width instead of letting them
            // scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            // Dividers are drawn only between tabs, not at the ends, and are inset by 10dp
            // converted to pixels for this screen.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
            // Binding lets pager scrolling move the indicator; without it the tab highlight would
            // not follow swipes.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {

    }

    /**
     * Checks the id even though only one id is bound, so more ids can be added to the annotation
     * with their own branches.
     */
    @OnClick({R.id.back_layout})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        }
    }
}
