/*
 * Builds a two-tab exam screen: a ViewPager holding two ExamFragment instances, created with types
 * 1 and 2, is paired with a MagicIndicator tab strip whose titles come from tabTitle. Every time
 * the activity resumes, it refreshes a row of exam statistics. That request posts a signed,
 * otherwise empty parameter map. On success it writes ranking, passed exams, joined exams,
 * proportion and average into textViewList at indices 0 to 4. On a failure flag it shows the
 * server message as a toast.
 */
package com.gardarix.exam;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.TabCommonNavigatorAdapter;
import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.fragment.ExamFragment;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

public class ExamActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    private List<Fragment> fragmentList;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Titles are matched to pages by position, so index 0 (unfinished exams) labels the type 1
     * fragment and index 1 (exam history) labels the type 2 fragment; reordering one list without
     * the other mislabels the tabs.
     */
    private String[] tabTitle = {"未完成考试","历史考试"};
    private CommonNavigator commonNavigator;
    /**
     * Read at indices 0 to 4 when statistics arrive, so it must hold at least five views by then;
     * otherwise get throws and the callback's catch logs it.
     */
    List<TextView> textViewList;
    @Override
    protected int initContentView() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initComponent() {
        // Any exception here is logged, and a failure still stops the remaining setup steps.
        try {
            titleText.setText(R.string.exam);
            fragmentList = new ArrayList<Fragment>();
            ExamFragment f1 = new ExamFragment();
            // The type value is the only difference between the two pages; ExamFragment decides
            // what each type loads.
            f1.setType(1);
            fragmentList.add(f1);
            ExamFragment f2 = new ExamFragment();
            f2.setType(2);
            fragmentList.add(f2);

            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);

            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            // Adjust mode makes the tabs share the strip's width instead of scrolling, which suits
            // the fixed two titles.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);

            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle),
                    viewPager));
            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            // Dividers appear only between tabs, so with two tabs there is exactly one splitter,
            // inset 10dp at its ends.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
            // Binding forwards the pager's scroll and page-change events to the indicator so the
            // highlighted tab follows swipes; tab taps reach the pager through the adapter, which
            // was given viewPager.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }catch (Exception e){
            Log.e("ExamActivity", "initComponent failed", e);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running the request here rather than in initData refreshes the statistics each time the
        // user comes back to this screen, not only on first creation.
        getUserExamInfo();
    }
    /**
     * 获取用户考试信息
     */
    private void getUserExamInfo(){
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // No request parameters are added; the map returned by addSign is what gets posted.
            Map<String, String> unsign_params = SignUtil.getInstance().addSign(map);

            OkHttpUtils
                    .post()
                    .params(unsign_params)
                    .url(Address.EXAM_USERRECORD_STATISTICS)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                   // With a numeric argument, MessageFormat's "{0}" uses the
                                   // locale's number format, so a value of 1234 shows as "1,234"
                                   // in an English locale.
                                   textViewList.get(0).setText(MessageFormat.format("{0}",response.getEntity().getRanking()));
                                    textViewList.get(1).setText(MessageFormat.format("{0}",response.getEntity().getPassExam()));
                                    textViewList.get(2).setText(MessageFormat.format("{0}",response.getEntity().getJoinExam()));
                                    textViewList.get(3).setText(MessageFormat.format("{0}",response.getEntity().getProportion()));
                                    textViewList.get(4).setText(MessageFormat.format("{0}",response.getEntity().getAverage()));
                                } else {
                                    IToast.makeText(ExamActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                                Log.e("ExamActivity", "exam statistics update failed", e);
                            }
                        }

                        // Errors are ignored, so the statistic views keep whatever text they
                        // already had.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                    });

        }catch (Exception e){

        }
    }
    /**
     * Closes the exam screen and returns to the previous activity.
     */
    public void back() {
        finish();
    }
}
