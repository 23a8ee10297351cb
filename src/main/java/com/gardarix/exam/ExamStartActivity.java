/*
 * Runs a timed exam screen. It loads one paper from the server, flattens its sections into a
 * single list of questions shown one per page in a ViewPager, and uploads each answer as soon as
 * setAnswerList stores it. initComponent reads the intent and registers a receiver for the
 * "update" and "complete" broadcasts. initData then posts the paper request, and its success
 * handler builds the pages and starts TimeIntentService with the allowed minutes. The receiver
 * keeps currentTime in step with that service and submits the paper on "complete". questionList,
 * answerList and fragmentList stay index-aligned, so one page position indexes all three.
 */
package com.gardarix.exam;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityExam;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.adapter.AnswerAdapter;
import com.gardarix.exam.fragment.QuestionFragment;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.ScreenUtil;
import com.gardarix.utils.SignUtil;
import com.gardarix.widget.NoScrollGridView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

//考试题目
public class ExamStartActivity extends
        BaseActivity implements
        ViewPager.OnPageChangeListener,
        CompoundButton.OnCheckedChangeListener {

    LinearLayout backLayout;
    TextView titleText;
    TextView rightText;
    TextView questionType;
    TextView currentQuestionPosition;
    TextView totalQuestionPosition;
    TextView currentQuestionsPosition;
    TextView totalQuestionsPosition;
    ViewPager viewPager;
    View nullView;
    LinearLayout sheetLayout;
    NoScrollGridView sheetGridView;
    TextView sheetSubmit;
    /**
     * Index 0 is the answer-sheet toggle and index 1 the submit toggle, in the order the view
     * binding builds the list.
     */
    List<CheckBox> checkBoxList;

    /**
     * Kept so onDestroy can unregister the same instance that initComponent registered.
     */
    private TimeBroadcastReceiver timeBroadcastReceiver;

    /**
     * Three parallel lists with one entry per question in page order; answerList starts with an
     * empty string per question, which submitQuestion treats as unanswered.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<EntityExam> questionList = new ArrayList<>();
    private List<String> answerList = new ArrayList<>();
    private AnswerAdapter answerAdapter;
    private ViewPagerAdapter viewPagerAdapter;

    private int paperId;
    private int planId;
    private String from;

    private int replyTime;//试卷答题时长（分钟）
    /**
     * Elapsed seconds last reported by the timer service's "update" broadcast; a manual submit
     * sends it as testTime.
     */
    private int currentTime;
    /**
     * Exam record id from the paper response; every answer upload and the final submit send it, so
     * both depend on the paper having loaded first.
     */
    private int recordId;

    /**
     * Both dialogs are built lazily on first use and reused afterwards.
     */
    private Dialog dialog;
    private Dialog exitDialog;
    /**
     * Built once in getIntentMessage so that startService and the stopService in onDestroy address
     * the same service.
     */
    private Intent startIntent;

    @Override
    protected int initContentView() {
        return R.layout.activity_exam_start;
    }

    @Override
    protected void initComponent() {

        getIntentMessage();

        rightText.setBackgroundResource(R.drawable.exam_time_bg);
        rightText.setVisibility(View.VISIBLE);

        timeBroadcastReceiver = new TimeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update");
        intentFilter.addAction("complete");
        registerReceiver(timeBroadcastReceiver, intentFilter);

        answerAdapter = new AnswerAdapter(this, answerList);
        sheetGridView.setAdapter(answerAdapter);
    }

    private void getIntentMessage() {

        // Missing extras leave both ids at 0, which is then sent to the server as is.
        paperId = getIntent().getIntExtra("paperId", 0);
        planId = getIntent().getIntExtra("planId",0);
        from = getIntent().getStringExtra("from");

        startIntent = new Intent();
        startIntent.setClass(this, TimeIntentService.class);
    }

    @Override
    protected void initData() {

        getExamPageList();
    }

    /**
     * Posts the signed paper request. "ot" is "PLAN" for "train" and "COURSE" for "course", and
     * any other value sends no "ot". On success it stores the record id, shows the paper name and
     * the full time, builds the pages, and only then starts the timer.
     */
    private void getExamPageList() {

        try {

            showLoading(this);

            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            //如果是学习计划考试
            if (from.equals("train")) {

                params.put("ot", "PLAN");
            }
            //如果是课程考试
            else if (from.equals("course")) {

                params.put("ot", "COURSE");
            }
            //计划id
            params.put("oId", String.valueOf(planId));
            //试卷id
            params.put("paperId", String.valueOf(paperId));

            ILog.i(Address.EXAM_INFO + "?" + params + "--------------- 试卷");

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.EXAM_INFO)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            cancelLoading();
                            IToast.makeText(ExamStartActivity.this, "加载失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {

                            try {

                                cancelLoading();

                                if (response.isSuccess()) {

                                    recordId = response.getEntity().getRecordId();

                                    titleText.setText(response.getEntity().getPaper().getName());
                                    replyTime = response.getEntity().getPaper().getReplyTime();
                                    // replyTime is in minutes while millSecondsToStr takes
                                    // seconds, hence the * 60; for example 90 minutes gives 5400
                                    // and the text "01:30:00".
                                    rightText.setText(millSecondsToStr(replyTime * 60));

                                    List<EntityExam> list = response.getEntity().getPaperMiddleList();
                                    parserPaperMiddleList(list);

                                    //开启考试时间计时服务
                                    startIntent.putExtra("totalTime", replyTime);
                                    // The countdown starts only once the questions are on screen,
                                    // so loading time does not count against the allowance.
                                    startService(startIntent);
                                } else {

                                    IToast.makeText(ExamStartActivity.this, response.getMessage());
                                }
                            } catch (Exception ignored) {}
                        }
                    });
        } catch (Exception ignored) {}
    }

    /**
     * Walks two levels, sections and then the questions in each. Each question gets its 1-based
     * position and the question count within its own section, while its fragment gets the global
     * index answerList.size() - 1. With sections of 3 and 2 questions, the fourth question is 1 of
     * 2 in its section and has global index 3.
     */
    private void parserPaperMiddleList(List<EntityExam> paperMiddleList) {

        try {

            if (paperMiddleList == null || paperMiddleList.isEmpty()) {

                // For an empty list this only shows a message; the loop below then adds no pages.
                IToast.makeText(ExamStartActivity.this, "该试卷下无试题");
            }

            for (int i = 0; i < paperMiddleList.size(); i++) {

                EntityExam entityPaperMiddle = paperMiddleList.get(i);
                List<EntityExam> qstMiddleList = entityPaperMiddle.getQstMiddleList();
                // A section with no questions adds no page and no answer slot.
                if (qstMiddleList != null && qstMiddleList.size() > 0) {

                    for (int j = 0; j < qstMiddleList.size(); j++) {

                        EntityExam entityExam = qstMiddleList.get(j);
                        entityExam.setQuestionPosition(j + 1);
                        entityExam.setQuestionSize(qstMiddleList.size());
                        questionList.add(entityExam);

                        // The empty placeholder keeps answerList the same length as questionList,
                        // so the fragment's position can index both.
                        answerList.add("");

                        Fragment fragment = new QuestionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", entityExam);
                        bundle.putInt("position", answerList.size() - 1);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                }
            }

            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);

            // Fills the header for the first page here; onPageSelected handles later page changes.
            setTypeAndPosition(0);
        } catch (Exception ignored) {}
    }

    /**
     * Updates the header. The type label and the in-section position come from the question, and
     * the overall position comes from questionList. A type code not in the switch leaves the
     * previous label in place. The early return keeps an empty paper from indexing the list.
     */
    private void setTypeAndPosition(int position) {

        if (questionList.isEmpty()) return;

        EntityExam entityExam = questionList.get(position);
        switch (entityExam.getQstType()) {

            //单选
            case 1:
                questionType.setText("单选题 (");
                break;

            //判断
            case 3:
                questionType.setText("判断题 (");
                break;

            //不定项选择
            case 5:
                questionType.setText("不定项选择题 (");
                break;

            //多选
            case 2:
                questionType.setText("多选题 (");
                break;

            //主观
            case 6:
                questionType.setText("主观题 (");
                break;
        }

        currentQuestionPosition.setVisibility(View.VISIBLE);
        totalQuestionPosition.setVisibility(View.VISIBLE);

        currentQuestionPosition.setText(MessageFormat.format("{0}", entityExam.getQuestionPosition()));
        // Closes the parenthesis opened by the type label, giving for example "单选题 (" "2" "/5)".
        totalQuestionPosition.setText("/" + entityExam.getQuestionSize() + ")");

        // Converts the 0-based page index to 1-based for the overall counter, for example page 0
        // of 12 reads "1" "/12".
        currentQuestionsPosition.setText(MessageFormat.format("{0}", position + 1));
        totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
    }

    @Override
    protected void addListener() {

        viewPager.addOnPageChangeListener(this);

        checkBoxList.get(0).setOnCheckedChangeListener(this);
        checkBoxList.get(1).setOnCheckedChangeListener(this);

        sheetGridView.setOnItemClickListener(this);
    }

    @Override
    public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reacts only to a toggle being checked, so the setChecked(false) calls elsewhere that reset a
     * toggle do not reopen the sheet or the dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        switch (buttonView.getId()) {

            //答题卡
            case R.id.sheet_button:
                // Refreshes the grid so it shows the answers stored since the sheet was last
                // opened.
                answerAdapter.notifyDataSetChanged();
                sheetLayout.setVisibility(View.VISIBLE);
                break;
            //交卷
            case R.id.submit_button:
                showSubmitPaperDialog();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {

            viewPager.setCurrentItem(position);
            sheetLayout.setVisibility(View.GONE);
            checkBoxList.get(0).setChecked(false);
        } catch (Exception ignored) {}
    }

    /**
     * Click handler for the three views wired by the view binding. The sheet's own submit button
     * submits directly, without the confirmation dialog.
     */
    public void onViewClicked(View view) {

        try {

            switch (view.getId()) {

                //返回
                case R.id.back_layout:

                    showExitDialog();
                    break;
                //空白处
                case R.id.null_view:

                    sheetLayout.setVisibility(View.GONE);
                    checkBoxList.get(0).setChecked(false);
                    break;
                //交卷
                case R.id.sheet_submit:

                    // false makes submitPaper send the elapsed seconds in currentTime rather than
                    // the full allowance.
                    submitPaper(false);
                    break;
            }
        } catch (Exception ignored) {}
    }

    //提交试卷对话框
    private void showSubmitPaperDialog() {

        try {

            if (dialog == null) {

                dialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(this).getScreenWidth();
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.dialog_show);

                TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView dialogConfirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
                TextView dialogCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);

                dialogTitle.setText("是否交卷");

                dialogConfirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        checkBoxList.get(1).setChecked(false);
                        submitPaper(false);
                    }
                });

                dialogCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        checkBoxList.get(1).setChecked(false);
                    }
                });
            }

            dialog.show();
        } catch (Exception ignored) {}
    }

    //退出试卷答题界面
    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    private void showExitDialog() {

        try {

            if (exitDialog == null) {

                exitDialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = exitDialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(this).getScreenWidth();
                exitDialog.getWindow().setAttributes(lp);
                exitDialog.getWindow().setGravity(Gravity.CENTER);
                exitDialog.setContentView(R.layout.dialog_show);

                TextView dialogTitle = (TextView) exitDialog.findViewById(R.id.dialog_title);
                TextView dialogConfirm = (TextView) exitDialog.findViewById(R.id.dialog_confirm);
                TextView dialogCancel = (TextView) exitDialog.findViewById(R.id.dialog_cancel);

                dialogTitle.setText("是否退出");

                dialogConfirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        exitDialog.dismiss();
                        // finish leads to onDestroy, which unregisters the receiver and stops the
                        // timer service.
                        finish();
                    }
                });

                dialogCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        exitDialog.dismiss();
                    }
                });
            }

            exitDialog.show();
        } catch (Exception ignored) {}
    }

    /**
     * Replaces the stored answer with a remove followed by an add at the same index, which keeps
     * the list size and its alignment with the pages, and then uploads it. position must be a
     * valid index. An empty answer is stored but not uploaded.
     */
    public void setAnswerList(int position, String answer) {

        answerList.remove(position);
        answerList.add(position, answer);

        submitQuestion(position);
    }

    //提交单个试题
    public void submitQuestion(final int position) {

        final String userAnswer = answerList.get(position);

        // An empty answer counts as unanswered, so nothing is sent.
        if (TextUtils.isEmpty(userAnswer)) return;

        final EntityExam entityExam = questionList.get(position);

        try {

            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            //试卷id
            params.put("paperId", String.valueOf(paperId));
            //试题id
            params.put("qstId", String.valueOf(entityExam.getQstId()));
            //试题答案
            params.put("userAnswer", userAnswer);
            //考试记录id
            params.put("paperRecordId", String.valueOf(recordId));
            //试题中间实体类id
            params.put("paperMiddleId", String.valueOf(entityExam.getPaperMiddleId()));

            ILog.i(Address.EXAM_QUESTION_RECORD_UPDATE + "?" + params + "--------------- 单提");

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.EXAM_QUESTION_RECORD_UPDATE)
                    .build()
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(ExamStartActivity.this, "答案上传失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {

                            try {

                                if (response.isSuccess()) {

                                    Logger.d("上传成功");
                                } else {

                                    IToast.makeText(ExamStartActivity.this, response.getMessage());
                                }
                            } catch (Exception ignored) {}
                        }
                    });
        } catch (Exception ignored) {}
    }

    //提交试卷
    public void submitPaper(boolean isTimeOver) {

        try {

            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            //考试记录id
            params.put("recordId", String.valueOf(recordId));
            //考试用时（秒）
            if (isTimeOver) {

                params.put("testTime", String.valueOf(replyTime * 60));
            } else {

                params.put("testTime", String.valueOf(currentTime));
            }

            ILog.i(Address.EXAM_PAPER_RECORD_SUBMIT + "?" + params + "--------------- 考试");

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.EXAM_PAPER_RECORD_SUBMIT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            IToast.makeText(ExamStartActivity.this, "提交失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {

                            try {

                                if (response.isSuccess()) {

                                    finish();
                                    IToast.makeText(ExamStartActivity.this, "提交成功");
                                    //发送刷新事件
                                    EventBus.getDefault().post("刷新");
                                } else {

                                    IToast.makeText(ExamStartActivity.this, response.getMessage());
                                }
                            } catch (Exception ignored) {}
                        }
                    });
        } catch (Exception ignored) {}
    }

    //将秒数转为 HH:mm:ss
    public String millSecondsToStr(int time) {

        int hour = time / 3600;
        int minute = (time - hour * 3600) / 60;
        int second = time - hour * 3600 - minute * 60;

        String str = "";
        if (hour > 0) {

            //如果小于10，+0
            if (hour < 10) {

                str = "0" + hour + ":";
            } else {

                str = hour + ":";
            }
        }

        if (minute < 10) {

            str = str + "0" + minute + ":";
        } else {

            str = str + minute + ":";
        }

        if (second < 10) {

            str = str + "0" + second;
        } else {

            str = str + second;
        }

        return str;
    }

    //接收时间服务的广播
    public class TimeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("update".equals(action)) {

                // A missing extra stores -1 in currentTime and skips the display update.
                currentTime = intent.getIntExtra("currentTime", -1);
                if (currentTime != -1) {

                    // Shows the remaining time as allowance minus elapsed: with 60 minutes and 754
                    // seconds elapsed, 3600 - 754 = 2846, shown as "47:26".
                    rightText.setText(millSecondsToStr(replyTime * 60 - currentTime));
                }
            }

            if ("complete".equals(action)) {

                rightText.setText(millSecondsToStr(0));

                // true makes the submit send the full allowance as the time used.
                submitPaper(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timeBroadcastReceiver != null) {

            unregisterReceiver(timeBroadcastReceiver);
        }

        if (startIntent != null) {

            stopService(startIntent);
        }
    }

}
