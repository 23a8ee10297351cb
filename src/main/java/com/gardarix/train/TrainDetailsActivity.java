/*
 * Shows one training plan. The plan id comes from the launch intent, or from the stored "px_id"
 * preference when the intent has none, and every resume posts it to the plan-record endpoint. A
 * successful reply fills the title, the completion percentage, the end time, an ended or
 * in-progress badge and the task list. That list lives in entityPublicList and is shared by
 * reference with TrainMissionAdapter, so it is cleared and refilled in place before the adapter is
 * notified. Tapping a task opens a screen chosen by its type and progress, and the right header
 * text opens the plan description once a plan has loaded.
 */
package com.gardarix.train;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.TrainMissionAdapter;
import com.gardarix.app.HomeWorkActivity;
import com.gardarix.app.HomeWorkAnswerActivity;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.R;
import com.gardarix.app.TrainIntrodActivity;
import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityTrainPublic;
import com.gardarix.entity.TrainEntity;
import com.gardarix.entity.TrainResultEntity;
import com.gardarix.entity.TrianEntityCallback;
import com.gardarix.exam.ExamReportActivity;
import com.gardarix.exam.ExamStartActivity;
import com.gardarix.exam.QAReportActivity;
import com.gardarix.exam.QAStartActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.DateUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.gardarix.zxing.commom.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TrainDetailsActivity extends BaseActivity {

    /**
     * Set only from a successful reply and null until then, which the header click checks before
     * reading it.
     */
    EntityTrainPublic plan;
    LinearLayout backLayout;
    TextView None;
    TextView rightText;
    ImageView rightImage;
    LinearLayout rightLayout;
    TextView titleText;
    RecyclerView trainCourseListView;
    /**
     * The adapter holds this same list, so it must be changed in place with clear and addAll
     * rather than replaced, or the adapter would keep showing the old items.
     */
    public List<TrainResultEntity> entityPublicList = new ArrayList<>();
    public EntityTrainPublic course;
    private TrainMissionAdapter courseAdapter;
    /**
     * Stays 0 only when neither the intent extra nor the preference supplies a value; it is sent
     * as the planId request parameter and passed on to the exam start screen.
     */
    private int planId;
    private String planname;
    TextView time, progress, stateText;
    ImageView state;

    /**
     * Parses the plan end time, so the server string must match the yyyy-MM-dd HH:mm pattern;
     * anything else makes parse throw ParseException inside the response handler.
     */
    DateFormat df = null;
    /**
     * Captured once in initComponent and used as the reference point for the ended or in-progress
     * badge.
     */
    java.util.Date now = null;//现在时间

    private void getIntentMessage() {
        // getIntExtra returns the default 0 when the caller did not put "planId", and that 0 is
        // what triggers the preference fallback.
        planId = getIntent().getIntExtra("planId", 0);
        if (planId == 0) {
            planId = DemoApplication.getInstance().iSharedPreferences.getInt("px_id");
        }
        planname = getIntent().getStringExtra("planName");

    }

    @Override
    protected void initComponent() {
        // df and now must exist before any reply arrives, since the response handler parses with
        // df and compares against now.
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        now = new java.util.Date(System.currentTimeMillis());
        getIntentMessage();
        // Shows the name passed by the caller at once; a successful reply later overwrites it with
        // the plan name from the server.
        titleText.setText(planname);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("简介");


        // The adapter is given entityPublicList itself, so the later clear and addAll calls on
        // that list are what it shows after notifyDataSetChanged.
        courseAdapter = new TrainMissionAdapter(entityPublicList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        trainCourseListView.setLayoutManager(manager);
        trainCourseListView.setNestedScrollingEnabled(false);
        trainCourseListView.setAdapter(courseAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_train_details;
    }

    /**
     * Only the back layout is handled; result code 2 goes to the caller, and both train list
     * fragments reload page 1 on return whatever the code is.
     */
    public void onclick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
            setResult(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from a course, exam, quiz or homework
        // screen opened here, so the progress and badge reflect the latest server state.
        showLoading(this);
        getTrainDetailList();
    }

    private void getTrainDetailList() {
        try {
            HashMap<String, String> params1 = new HashMap<>();
            // The request carries whatever keys addSign puts into the map, plus planId added to
            // that returned map afterwards.
            Map<String, String> params = SignUtil.getInstance().addSign(params1);
            params.put("planId", String.valueOf(planId));
            ILog.i(Address.USER_PLAN_RECORD + "?" + params + "--------------- 任务详情");
            OkHttpUtils.post().params(params).url(Address.USER_PLAN_RECORD).build().execute(new TrianEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure only the loading indicator is hidden; the views keep
                    // what they showed before.
                    cancelLoading();
                }

                @Override
                public void onResponse(TrainEntity response, int id) {

                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            plan = response.getEntity().getPlan();
                            titleText.setText(response.getEntity().getPlan().getName());
                            progress.setText("完成 " + response.getEntity().getPlan().getProgress() + "%");
                            String endTime = plan.getEndTime();//结束时间
                            time.setText(endTime + " 结束");

                            try {
                                // Example: an end time one minute before now takes the first
                                // branch and shows the ended badge, while an end time equal to now
                                // or later shows in progress.
                                java.util.Date overTime = df.parse(endTime);
                                if (overTime.getTime() < now.getTime()) {
                                    stateText.setText("已结束");
                                    stateText.setTextColor(Color.parseColor("#fe8a90"));
                                    state.setBackgroundResource(R.drawable.state_over);
                                } else if (now.getTime() <= overTime.getTime()) {
                                    stateText.setText("进行中");
                                    state.setBackgroundResource(R.drawable.state_ing);
                                    stateText.setTextColor(Color.parseColor("#59cd69"));
                                }
                                // Cleared before refilling so that a repeated resume does not
                                // append the same tasks a second time.
                                entityPublicList.clear();
                                // A null or empty result list shows the None text and hides the
                                // list instead.
                                if (response.getEntity().getResultList() != null && response.getEntity().getResultList().size() != 0) {
                                    None.setVisibility(View.GONE);
                                    trainCourseListView.setVisibility(View.VISIBLE);
                                    entityPublicList.addAll(response.getEntity().getResultList());
                                } else {
                                    None.setVisibility(View.VISIBLE);
                                    trainCourseListView.setVisibility(View.GONE);
                                }
                                courseAdapter.notifyDataSetChanged();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // An unsuccessful reply shows the server's message and leaves the
                            // views unchanged.
                            IToast.makeText(TrainDetailsActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        IToast.makeText(TrainDetailsActivity.this, "加载失败");
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the first successful reply has set plan.
                if (plan == null) {
                    return;
                }
                Intent intent = new Intent(TrainDetailsActivity.this, TrainIntrodActivity.class);
                if (plan.getDescUrl() == null) {
                    intent.putExtra("url", "");
                } else {
                    intent.putExtra("url", plan.getDescUrl());
                    intent.putExtra("name", plan.getName());
                    intent.putExtra("type", "online");
                    startActivity(intent);
                }
            }
        });
        courseAdapter.setOnItemClickListener(new TrainMissionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Returns early whenever ClickUtil.isFastClick() is true, dropping that tap.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                // The type string picks the target screen; a type not matched below leaves the tap
                // without effect.
                String classifyType = entityPublicList.get(position).getType();
                if (classifyType.equals("COURSE")) {
                    intent.setClass(TrainDetailsActivity.this, CourseDetailsActivity.class);
                    intent.putExtra("courseId", entityPublicList.get(position).getId());
                    intent.putExtra("type", "right");
                    startActivity(intent);
                } else if (classifyType.equals("EXAM")) {
                    // Progress is a percentage: any value below 100, for example 80, starts the
                    // exam with the paper id and this plan id, while exactly 100 opens the report
                    // of the stored record.
                    if (entityPublicList.get(position).getProgress() != 100) {
                        intent.setClass(TrainDetailsActivity.this, ExamStartActivity.class);
                        intent.putExtra("paperId", entityPublicList.get(position).getId());
                        intent.putExtra("planId", planId);
                        intent.putExtra("from", "train");
                        startActivity(intent);
                    } else {
                        String examPublicTime = entityPublicList.get(position).getExamPublicTime();
                        // An empty publish time skips this gate; otherwise a publish time still
                        // later than the current clock shows a wait-for-notice toast and opens
                        // nothing.
                        if (!TextUtils.isEmpty(examPublicTime)) {
                            if (DateUtil.getDateTimeFormat1(examPublicTime).getTime() > System.currentTimeMillis()) {
                                IToast.makeText(TrainDetailsActivity.this, "该报告未到查看日期，请等待通知");
                                return;
                            }
                        }
                        intent.setClass(TrainDetailsActivity.this, ExamReportActivity.class);
                        intent.putExtra("recordId", entityPublicList.get(position).getRecordId());
                        startActivity(intent);

                    }
                } else if (classifyType.equals("TESTING")) {
                    // Same split on progress 100 as for exams, but without a publish-time gate and
                    // without passing the plan id.
                    if (entityPublicList.get(position).getProgress() != 100) {
                        intent.setClass(TrainDetailsActivity.this, QAStartActivity.class);
                        intent.putExtra("paperId", entityPublicList.get(position).getId());
                        startActivity(intent);
                    } else {
                        intent.setClass(TrainDetailsActivity.this, QAReportActivity.class);
                        intent.putExtra("recordId", entityPublicList.get(position).getRecordId());
                        intent.putExtra("name", entityPublicList.get(position).getName());
                        startActivity(intent);
                    }
                } else if (classifyType.equals("SIGN")) {
                    // Sign-in tasks open the scanner screen with no extras.
                    intent.setClass(TrainDetailsActivity.this, CaptureActivity.class);
                    startActivity(intent);
                } else if (classifyType.equals("LIB")) {   //知识库
                    intent.setClass(TrainDetailsActivity.this, LoadPDFActivity.class);
                    intent.putExtra("name", entityPublicList.get(position).getName());
                    intent.putExtra("url", entityPublicList.get(position).getUrl());
                    startActivity(intent);
                } else if (classifyType.equals("HOMEWORK")) {
                    // A score status of 1 opens the answer screen with the record id and name; any
                    // other value opens HomeWorkActivity with the task id and plan id.
                    if (entityPublicList.get(position).getScoreStatus() == 1) {
                        intent.setClass(TrainDetailsActivity.this, HomeWorkAnswerActivity.class);
                        intent.putExtra("id", entityPublicList.get(position).getId());
                        intent.putExtra("recordId", entityPublicList.get(position).getRecordId());
                        intent.putExtra("name", entityPublicList.get(position).getName());
                        intent.putExtra("from", "own");
                        startActivity(intent);
                    } else {
                        intent.setClass(TrainDetailsActivity.this, HomeWorkActivity.class);
                        intent.putExtra("id", entityPublicList.get(position).getId());
                        // plan is non-null here because the list is only filled in the same reply
                        // that sets plan.
                        intent.putExtra("planId", plan.getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
