/*
 * Shows two RequiredChildFragment pages in a ViewPager under a MagicIndicator tab bar whose titles
 * come from tabTitle. The fragment at index 0 gets type 1 and the one at index 1 gets type 2, in
 * the same order as the two titles, so tab position, page position and fragment type line up.
 * ViewPagerHelper.bind keeps the indicator in step with swipes, and the navigator adapter receives
 * the same pager.
 */
package com.gardarix.app;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardarix.adapter.TabCommonNavigatorAdapter;
import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.fragment.RequiredChildFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RequiredActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    private CommonNavigator commonNavigator;
    private ViewPagerAdapter mViewPagerAdapter;
    private String[] tabTitle = {"未完成", "已完成"};
    private List<Fragment> fragmentList;

    @Override
    protected int initContentView() {
        return R.layout.activity_required;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.text_required_course);

        fragmentList = new ArrayList<Fragment>();
        RequiredChildFragment RequiredChildFragment = new RequiredChildFragment();
        RequiredChildFragment.setType(1);
        fragmentList.add(RequiredChildFragment);

        RequiredChildFragment requiredChildFragment1 = new RequiredChildFragment();
        requiredChildFragment1.setType(2);
        fragmentList.add(requiredChildFragment1);

        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);

        // The title container exists only after setNavigator has attached the navigator, so the
        // divider settings must come after that call.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        // Dividers are drawn only between titles, so the two tabs get one simple_splitter line,
        // inset 10 dp at top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));

        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * Only back_layout is handled, by closing the screen; any other view id does nothing.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
