/*
 * Builds a task screen with three pages of child fragments in a ViewPager under MagicIndicator
 * tabs, plus a dropdown that filters all three pages at once. BaseFragment drives setup:
 * initContentView supplies the layout, initComponent adjusts the shared title bar, and initData
 * creates the pages, the pager adapter and the tab navigator. Clicking choose_type opens a popup
 * whose five items each push the same type code, 0 to 4, into every page, call shuaxin on each
 * page, and show the chosen label in the type text. The three child fragment fields are shared
 * state: initData creates them and the popup handler updates them.
 */
package com.gardarix.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.TabCommonNavigatorAdapter;
import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.train.fragment.TrainChildFragment;
import com.gardarix.train.fragment.TrainChildFragment1;
import com.gardarix.train.fragment.TrainChildFragment2;
import com.gardarix.utils.CustomPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 任务fragment
 */
public class TaskFragment extends BaseFragment {



    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.choose_type)
    LinearLayout chooseType;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Pages are added in the same order as the three entries of tabTitle, which the navigator
     * shows as tab labels.
     */
    private List<Fragment> fragmentList;
    private String[] tabTitle = new String[]{"未开始","进行中","已结束"};
    private ViewPagerAdapter mViewPagerAdapter;
    private CommonNavigator commonNavigator;

    /**
     * Kept as fields as well as inside fragmentList so the popup listener can call setType and
     * shuaxin on each page directly; they stay null until initData has run.
     */
    TrainChildFragment trainChildFragment;
    TrainChildFragment1 trainChildFragment1;
    TrainChildFragment2 trainChildFragment2;
    /**
     * Assigned only after handleLogic has wired the menu, which still works because the listener
     * reads this field at click time, when the popup already exists.
     */
    private CustomPopWindow mCustomPopWindow;


    @Override
    protected int initContentView() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initComponent() {
        // The shared title bar shows no back button on this screen, and its right-hand area is
        // made non-clickable.
        backLayout.setVisibility(View.GONE);
        titleText.setText("任务");
        rightLayout.setClickable(false);

    }

    @Override
    protected void initData() {
        try {
            fragmentList= new ArrayList<>();
            trainChildFragment=new TrainChildFragment();
            fragmentList.add(trainChildFragment);
            trainChildFragment1=new TrainChildFragment1();
            fragmentList.add(trainChildFragment1);
            trainChildFragment2=new TrainChildFragment2();
            fragmentList.add(trainChildFragment2);
            // Pages are attached through this fragment's child FragmentManager rather than the
            // activity's support manager.
            mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(getActivity());
            // Adjust mode makes the tabs share the indicator's width instead of scrolling; the
            // 0.25 pivot only matters when the tabs do scroll, placing the selected tab a quarter
            // of the way across.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(getActivity(), Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);
            // Links the indicator to the pager's page-change events so the highlighted tab follows
            // swipes and scroll offsets.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }catch (Exception e){}
    }

    @Override
    protected void addListener() {

    }
    /**
     * Only choose_type is routed here, so the switch has a single case.
     */
    @OnClick({R.id.choose_type,})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.choose_type:
                showPopMenu();
                break;
        }
    }

    /**
     * Every click inflates a fresh menu view and builds a new CustomPopWindow anchored below
     * chooseType with no offset, overwriting the earlier reference in mCustomPopWindow.
     */
    private void showPopMenu() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_task_menu, null);
        // 处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .create()
                .showAsDropDown(chooseType,0,0);
    }

    private void handleLogic(View contentView) {

        // One listener serves all five menu items and tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the choice is applied; the null check covers the field
                // being unset.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    // Each case follows the same pattern: menu1 through menu5 map to type codes 0
                    // through 4, every page receives the code before any page calls shuaxin, and
                    // the type label changes to match. For example menu3 sets type 2 on all three
                    // pages, then refreshes them.
                    case R.id.menu1:
                        trainChildFragment.setType(0);
                        trainChildFragment1.setType(0);
                        trainChildFragment2.setType(0);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        type.setText("全部");
                        break;
                    case R.id.menu2:
                        trainChildFragment.setType(1);
                        trainChildFragment1.setType(1);
                        trainChildFragment2.setType(1);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        type.setText("任务");
                        break;
                    case R.id.menu3:
                        trainChildFragment.setType(2);
                        trainChildFragment1.setType(2);
                        trainChildFragment2.setType(2);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        type.setText("考试");
                        break;
                    case R.id.menu4:
                        trainChildFragment.setType(3);
                        trainChildFragment1.setType(3);
                        trainChildFragment2.setType(3);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        type.setText("调研");
                        break;
                    case R.id.menu5:
                        trainChildFragment.setType(4);
                        trainChildFragment1.setType(4);
                        trainChildFragment2.setType(4);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        type.setText("直播");
                        break;
                }
            }
        };
        // Each of these ids must exist in pop_task_menu, since a null from findViewById would make
        // setOnClickListener throw here.
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
        contentView.findViewById(R.id.menu4).setOnClickListener(listener);
        contentView.findViewById(R.id.menu5).setOnClickListener(listener);

    }
}
