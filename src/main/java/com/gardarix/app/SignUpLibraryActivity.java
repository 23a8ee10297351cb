/*
 * Builds a three-page ViewPager with one fragment per tab title, links it to a MagicIndicator tab
 * bar, and opens on the page given by the "position" extra. The fragments are added in the same
 * order as tabTitle, so index i means the same page in the pager, the tab bar and tabTitle.
 */
package com.gardarix.app;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.TabCommonNavigatorAdapter;
import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.fragment.AnnualPlanFragment;
import com.gardarix.fragment.SignUpZhuanTiFragment;
import com.gardarix.fragment.TrainSystemFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My sign-ups and the two document libraries, opened from the "mine" tab: three tabs under the
 * title bar, 我的报名 (SignUpZhuanTiFragment, every status), 年度计划 (AnnualPlanFragment) and 培训体系
 * (TrainSystemFragment). Extra "position" is the tab shown first.
 */
public class SignUpLibraryActivity extends BaseActivity {
    /**
     * The order must match the fragment list below; this array also supplies the title bar text.
     */
    private String[] tabTitle = {"我的报名", "年度计划", "培训体系"};

    @Override
    protected int initContentView() {
        return R.layout.activity_required;
    }

    @Override
    protected void initComponent() {
        // Valid values are 0 to 2. Any other value makes tabTitle[position] throw on the next
        // line.
        int position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.title_text)).setText(tabTitle[position]);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SignUpZhuanTiFragment());
        fragmentList.add(new AnnualPlanFragment());
        fragmentList.add(new TrainSystemFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs evenly across the bar's width instead of sizing each
        // tab to its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with the pager's page scrolls.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Set after the indicator is bound, so the indicator also moves to the starting tab.
        viewPager.setCurrentItem(position);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }
}
