/*
 * Draws two charts from fixed sample values and does not load any data. initData gives the ability
 * map seven fixed scores. It then builds one curve chart and adds it to the lineChar container.
 */
package com.gardarix.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.utils.AbilityBean;
import com.gardarix.utils.AbilityMapView;
import com.gardarix.utils.CustomCurveChart;

import java.util.ArrayList;
import java.util.List;

public class StudyStatisticsActivity extends BaseActivity {

    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    LinearLayout lineChar;
    AbilityMapView abilityMapView;

    @Override
    protected int initContentView() {
        return R.layout.activity_study_statistics;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        // All seven scores are hard-coded here.
        abilityMapView.setData(new AbilityBean(65, 70, 80, 70, 80, 80, 80));
        initCurveChart2();
    }

    private void initCurveChart2() {
        String[] str_x = new String[]{"0", "100", "200", "300", "400", "500", "600"};
        // The constructor takes str_y before str_x, so these six hour labels go in as the first
        // label array and the seven numeric labels as the second.
        String[] str_y = new String[]{"0点", "1点", "2点", "3点", "4点", "5点"};

        List<int[]> values = new ArrayList<>();
        List<Integer> line_color = new ArrayList<>();
        // One series with six points and one color entry; the two lists go by index, one color
        // resource id for each series.
        values.add(new int[]{500, 50, 100, 20, 90, 10});
        line_color.add(R.color.color_1c95);

        CustomCurveChart chart = new CustomCurveChart(StudyStatisticsActivity.this, str_y, str_x, values, line_color
                , true);
        // The chart is built in code and added as a child of lineChar.
        lineChar.addView(chart);
    }

    @Override
    protected void addListener() {

    }
}
