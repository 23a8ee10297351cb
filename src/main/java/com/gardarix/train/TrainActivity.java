/*
 * Shows tasks in three tabbed fragment pages with a drop-down type filter. initComponent builds
 * the fragment list, puts it in a ViewPager, and links a MagicIndicator navigator built from
 * tabTitle to the same pager so that tabs and swipes stay in step. onclick handles the back and
 * choose-type views; choose-type inflates a menu into a CustomPopWindow under chooseType. Picking
 * a menu entry closes the popup, passes one type number to each of the three page fragments, calls
 * shuaxin on each, and updates the type label.
 */
package com.gardarix.train;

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
import com.gardarix.base.BaseActivity;
import com.gardarix.train.fragment.TrainChildFragment;
import com.gardarix.train.fragment.TrainChildFragment1;
import com.gardarix.train.fragment.TrainChildFragment2;
import com.gardarix.train.fragment.TrainChildFragment3;
import com.gardarix.utils.CustomPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TrainActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    LinearLayout chooseType;
    TextView type;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    ImageView rightImage;
    ImageView down;
    TextView rightText;
    LinearLayout rightLayout;
    private ViewPagerAdapter mViewPagerAdapter;           //viewpager的适配器
    private List<Fragment> fragmentList;                  //存放fragment的list
    private CommonNavigator commonNavigator;              //标题指示器
    /**
     * Set in showPopMenu and read by the menu listener so that a tap can close the popup.
     */
    private CustomPopWindow mCustomPopWindow;             //pop弹窗

    /**
     * trainChildFragment, trainChildFragment1 and trainChildFragment2 are created in initComponent
     * and called directly by the popup listener, so initComponent must have run before a menu
     * entry is tapped.
     */
    TrainChildFragment trainChildFragment;
    TrainChildFragment1 trainChildFragment1;
    TrainChildFragment2 trainChildFragment2;
    TrainChildFragment3 trainChildFragment3;
    /**
     * Three entries, the same count as the pages added to fragmentList in initComponent.
     */
    private String[] tabTitle = {"未开始", "进行中", "已结束",};  //tab标题
    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {
        try {
            titleText.setText(R.string.my_task);
            fragmentList = new ArrayList<>();
            trainChildFragment = new TrainChildFragment();
            fragmentList.add(trainChildFragment);
            trainChildFragment1 = new TrainChildFragment1();
            fragmentList.add(trainChildFragment1);
            trainChildFragment2 = new TrainChildFragment2();
            fragmentList.add(trainChildFragment2);
            //初始化viewpager
            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);

            //初始化tab
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);                                    //自动调整title大小
            commonNavigator.setScrollPivotX(0.25f);                      //设置中心轴
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle),viewPager));   //设置适配器
            magicIndicator.setNavigator(commonNavigator);
            // Forwards the pager's scroll and page-change events to the indicator, so swiping
            // moves the tab highlight; the navigator adapter also received viewPager above.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }catch (Exception e){

        }
    }
    /**
     * Dispatches by view id for the back and choose_type views; any other id does nothing.
     */
    public void onclick(View view){
        switch (view.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.choose_type:
                showPopMenu();
                break;
            default:
                break;
        }
    }
    @Override
    protected int initContentView() {
        return R.layout.fragment_train;
    }

    @Override
    protected void initData() {

    }
    /**
     * Inflates a fresh menu view on every call and wires its listeners before the popup is built.
     * The popup is shown directly below chooseType with zero offsets, and the result replaces any
     * earlier value of mCustomPopWindow.
     */
    private void showPopMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_task_menu, null);
        //处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(chooseType, 0, 0);

    }

    /**
     * One listener serves all five entries. It closes the popup first, then maps each entry to a
     * type: menu1 to 0, menu2 to 1, menu3 to 2, menu4 to 3 and menu5 to 4. Each case sets that
     * type on all three fragments before calling shuaxin on any of them, then shows the entry's
     * name in the type label.
     */
    private void handleLogic(View contentView){
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleLogic runs before showPopMenu assigns mCustomPopWindow, so the field is
                // checked before dismissing.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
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

                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
        contentView.findViewById(R.id.menu4).setOnClickListener(listener);
        contentView.findViewById(R.id.menu5).setOnClickListener(listener);
    }
}
