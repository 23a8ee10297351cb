/*
 * Shows a user's credit totals and a paged list of credit records. initData builds the list and
 * sends the first request. getGradeList posts the current page number to Address.MINE_GRADE. On
 * success it fills the summary text views, appends that page's records to gradeList and switches
 * between the list and the empty view. onRefresh reloads from page 1 and onLoadmore asks for the
 * next page, both after a two-second delay, and load-more is turned off once currentPage reaches
 * the server's total page count.
 */
package com.gardarix.app;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.GradeAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.ILog;
import com.gardarix.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyGradeActivity extends BaseActivity {

    LinearLayout back;
    TextView paiming;
    TextView paimingMiaoshu;
    TextView askGrade;
    TextView allGrade;
    TextView taskGrade;
    TextView chooseCourseGrade;
    TextView monthGrade;
    TextView yearGrade;
    RecyclerView recyclerview;
    TextView none;
    LinearLayout liear;
    SmartRefreshLayout refreshLayout;

    ClassicsFooter fotter;
    TextView title;
    TextView gradeRule;
    LinearLayout linear1;

    /**
     * GradeAdapter reads this list directly, so items added or removed here only appear after
     * notifyDataSetChanged.
     */
    private List<EntityPublic> gradeList;
    private GradeAdapter gradeAdapter;
    /**
     * Page numbers start at 1. onLoadmore increases this value and onRefresh sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Total page count taken from the last successful response. It is compared with currentPage to
     * decide whether more pages exist.
     */
    private int page;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_grade;
    }

    @Override
    protected void initComponent() {
        title.setText("我的学分");
    }

    @Override
    protected void initData() {
        gradeList = new ArrayList<>();
        gradeAdapter = new GradeAdapter(gradeList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Turns off nested scrolling so the RecyclerView does not act as a nested-scrolling child
        // of its container.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.group_divider, 0));
        recyclerview.setAdapter(gradeAdapter);
        // The loading indicator shown here is dismissed by cancelLoading in both the success and
        // error callbacks.
        showLoading(this);
        getGradeList();
    }

    private void getGradeList() {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> requMap = SignUtil.getInstance().addSign(map);
            // currentPage goes into the map that addSign returned, after addSign has already run
            // on the empty map.
            requMap.put("currentPage", String.valueOf(currentPage));
            ILog.i(Address.MINE_GRADE + "?" + requMap + "--------------- 我的学分");
            OkHttpUtils
                    .post()
                    .params(requMap)
                    .url(Address.MINE_GRADE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                // On a response that is not successful, only the loading indicator
                                // is dismissed, and the views and list keep their earlier
                                // contents.
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    page = response.getEntity().getPage().getTotalPageSize();
                                    // Example: with a total of 3 pages, pages 1 and 2 keep
                                    // load-more enabled, and at page 3 setLoadmoreFinished(true)
                                    // stops further load-more gestures.
                                    if (currentPage >= page) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    allGrade.setText(String.valueOf(response.getEntity().getCredit()));
                                    taskGrade.setText(String.valueOf(response.getEntity().getJobsCredit()));
                                    chooseCourseGrade.setText(String.valueOf(response.getEntity().getOptionalCredit()));
                                    monthGrade.setText(String.valueOf(response.getEntity().getMonthCredit()));
                                    yearGrade.setText(String.valueOf(response.getEntity().getYearCredit()));
                                    paiming.setText(String.valueOf(response.getEntity().getUserCredit()));
                                    paimingMiaoshu.setText(response.getEntity().getInfo());
                                    askGrade.setText(String.valueOf(response.getEntity().getYearPassCredit()));
                                    // Records are appended, not replaced, so onRefresh must clear
                                    // gradeList first or page 1 would be listed twice.
                                    if (null != response.getEntity().getCreditList())
                                        gradeList.addAll(response.getEntity().getCreditList());
                                    gradeAdapter.notifyDataSetChanged();
                                    // The check runs on the whole accumulated list, so the empty
                                    // view appears only when no page has returned any record.
                                    if (gradeList.size() != 0) {
                                        recyclerview.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                    } else {
                                        recyclerview.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }

                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // This uses the refreshLayout field, not the callback parameter. The request starts 2000
        // ms after the gesture.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                gradeList.clear();
                currentPage = 1;
                getGradeList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // Here the parameter named refreshLayout hides the field. The page number is increased
        // before the request is sent.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getGradeList();
            }
        }, 2000);
    }


    /**
     * Dispatches on the clicked view's id. GradeRuleActivity is opened with type "grade" here and
     * with "integer" from MyInterActivity, and the ranking screen gets from "mine".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.grade_rule:
                Intent intent=new Intent(this,GradeRuleActivity.class);
                intent.putExtra("type","grade");
                startActivity(intent);
                break;
            case R.id.pai_hang:
                Intent intent1=new Intent(this,GuideRanking.class);
                intent1.putExtra("from","mine");
                startActivity(intent1);
                break;
        }
    }
}
