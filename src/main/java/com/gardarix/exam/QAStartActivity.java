/*
 * Runs one exam attempt: it loads a paper's questions from the server, shows each one as a
 * TestFragment page in a ViewPager, uploads each answer as it is recorded, then submits the paper
 * and shows the score. initComponent registers a receiver for TimeIntentService's "update"
 * broadcasts and attaches the answer-sheet grid. initData then starts the load, and a successful
 * load stores recordId, builds the pages and starts the count-up timer. questionList, answerList
 * and fragmentList are index-aligned, one entry per page, so the page index is the key shared by
 * the pager, the answer sheet and setAnswerList. Submitting chains submitPaper, getReport and
 * showReportDialog, and each step starts only from the previous step's success callback.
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
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityExam;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.adapter.AnswerAdapter;
import com.gardarix.exam.fragment.TestFragment;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.ScreenUtil;
import com.gardarix.utils.SignUtil;
import com.gardarix.widget.NoScrollGridView;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 类名:答题详情页
 */
public class QAStartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Shows the type label with its opening bracket; the next two views complete it as "k" and
     * "/n)", the question's place within its own type.
     */
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;
    /**
     * These two show the page's place in the whole paper, for example "3" and "/10".
     */
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tapping it opens the submit confirmation rather than submitting at once.
     */
    @BindView(R.id.qa_start)
    TextView qaStart;
    /**
     * Overlay that holds the answer-sheet grid; a tap on the layout itself hides it again.
     */
    @BindView(R.id.sheet_layout)
    LinearLayout sheetLayout;
    @BindView(R.id.sheet_grid_view)
    NoScrollGridView sheetGridView;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Entry i of this list, questionList and answerList all belong to page i, so all three must be
     * appended together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<EntityExam> questionList = new ArrayList<>();//题目集合
    /**
     * An empty string marks an unanswered question; submitQuestion uploads nothing for such
     * entries.
     */
    private List<String> answerList = new ArrayList<>();//答案集合

    /**
     * Set from the load response and sent with every answer, submission and report request; it
     * stays 0 until that response arrives.
     */
    private int recordId;
    /**
     * Elapsed seconds from the latest timer broadcast; it is 0 until the first one arrives and is
     * sent as answerTime on submission.
     */
    private int currentTime;//当前计时时间
    private TimeBroadcastReceiver timeBroadcastReceiver;
    private Dialog reportDialog;
    private Dialog exitDialog;
    private Dialog submitdialog;
    /**
     * Kept so that onDestroy stops the same service that the load response started.
     */
    private Intent startIntent;

    private AnswerAdapter answerAdapter;

    /**
     * Comes from the launching intent; it is 0 when the extra is absent.
     */
    public int paperId;//试卷id

    /* 单选 */
    private int danSize;//单选题总数
    /**
     * The Size fields are per-type totals filled by setQuestionSize, and the Positon fields are
     * running counters advanced by setQuestionPosition; no code here resets either.
     */
    private int danPositon;//当前单选题次数
    /* 多选 */
    private int duoSize;//多选题总数
    private int duoPositon;//当前多选题次数
    /* 判断 */
    private int panSize;//判断题总数
    private int panPositon;//当前判断题次数
    /* 不定 */
    private int budingSize;//不定象选题总数
    private int budingPositon;//当前不定象选题次数

    /* 主观 */
    private int zhuSize;//主观题总数
    private int zhuPositon;//当前主观题次数

    @Override
    protected int initContentView() {
        return R.layout.activity_qa_details;
    }

    @Override
    protected void initComponent() {
        try {
            // Must run first, because it creates startIntent, which the load response later fills
            // and starts.
            getIntentMessage();
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.drawable.aq_title_imag);
            timeBroadcastReceiver = new TimeBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // Only "update" is registered, so the service's "complete" broadcast never reaches
            // this receiver.
            intentFilter.addAction("update");
            registerReceiver(timeBroadcastReceiver, intentFilter);
            answerAdapter = new AnswerAdapter(QAStartActivity.this, answerList);
            sheetGridView.setAdapter(answerAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * 功能:获取Intent传来的值
     */
    private void getIntentMessage() {
        paperId = getIntent().getIntExtra("paperId", 0);
        startIntent = new Intent(this, TimeIntentService.class);
    }

    @Override
    protected void initData() {
        getTestList();
    }

    private void getTestList() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(hashMap);
            map.put("paperId", String.valueOf(paperId));
            ILog.i(Address.TESTING_TODO + "?" + map + "--------------- 问卷详情");
            // Network errors only show a toast, so on failure no question page appears.
            OkHttpUtils.post().params(map).url(Address.TESTING_TODO).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    IToast.makeText(QAStartActivity.this, "试题加载失败");
                }

                @Override
                public void onResponse(PublicEntity publicEntity, int i) {
                    try {
                        if (publicEntity.isSuccess()) {
                            // Stored before the pages are built, so any answer upload from a page
                            // already carries the record id.
                            recordId = publicEntity.getEntity().getRecordId();
                            titleText.setText(publicEntity.getEntity().getPaper().getName());
                            List<EntityExam> exams = publicEntity.getEntity().getQuestionList();
                            parserQuestionList(exams);

                            // A value of 0 selects TimeIntentService's count-up mode, which
                            // broadcasts the elapsed seconds every second until the service is
                            // destroyed; onDestroy does that.
                            startIntent.putExtra("totalTime", 0);
                            startService(startIntent);
                        } else {
                            IToast.makeText(QAStartActivity.this, publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 功能:解析题目集合
     */
    private void parserQuestionList(List<EntityExam> questions) {
        try {
            // An empty list shows the toast and still goes on to build an empty pager; a null list
            // makes the next call throw, and the catch then ends parsing without a message.
            if (questions == null || questions.isEmpty()) {
                IToast.makeText(this, "该试卷下无试题");
            }
            // The totals must be complete before the loop, because each entity copies its type's
            // total at the moment it is numbered.
            setQuestionSize(questions);
            for (int i = 0; i < questions.size(); i++) {
                EntityExam questionsEntity = questions.get(i);
                questionsEntity = setQuestionPosition(questionsEntity);
                questionList.add(questionsEntity);
                answerList.add("");
                TestFragment testFragment = new TestFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", questionsEntity);
                // This is the page index of the question, and it equals i while questionList
                // starts out empty.
                bundle.putInt("position", questionList.size() - 1);
                testFragment.setArguments(bundle);
                fragmentList.add(testFragment);
            }
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            // Fills the labels for the first page; onPageSelected refreshes them for later pages.
            setTypeAndPosition(0);
        } catch (Exception e) {
        }
    }

    /**
     * 功能:统计每种题型的题目数量
     */
    private void setQuestionSize(List<EntityExam> list) {
        // Only types 1, 2, 3, 5 and 6 are counted; any other type, such as 4, falls into no total.
        for (EntityExam questionsEntity : list) {
            switch (questionsEntity.getQstType()) {
                case 1:
                    danSize++;
                    break;
                case 2:
                    duoSize++;
                    break;
                case 3:
                    panSize++;
                    break;
                case 5:
                    budingSize++;
                    break;
                case 6:
                    zhuSize++;
                    break;
            }
        }
    }

    /**
     * 功能:设置当前题目在其题型中的序号并返回
     */
    private EntityExam setQuestionPosition(EntityExam entity) {
        // Example: for types [1, 2, 1] after setQuestionSize, danSize is 2 and duoSize is 1, so
        // the pages get 1 of 2, 1 of 1 and 2 of 2. An entity of an unlisted type comes back
        // unchanged.
        switch (entity.getQstType()) {
            case 1:
                danPositon++;
                entity.setQuestionPosition(danPositon);
                entity.setQuestionSize(danSize);
                break;
            case 2:
                duoPositon++;
                entity.setQuestionPosition(duoPositon);
                entity.setQuestionSize(duoSize);
                break;
            case 3:
                panPositon++;
                entity.setQuestionPosition(panPositon);
                entity.setQuestionSize(panSize);
                break;
            case 5:
                budingPositon++;
                entity.setQuestionPosition(budingPositon);
                entity.setQuestionSize(budingSize);
                break;
            case 6:
                zhuPositon++;
                entity.setQuestionPosition(zhuPositon);
                entity.setQuestionSize(zhuSize);
                break;
        }
        return entity;
    }

    private void setTypeAndPosition(int questionPosition) {
        try {
            // Guards the get below when the paper had no questions.
            if (questionList.isEmpty()) {
                return;
            }
            EntityExam entity = questionList.get(questionPosition);
            // A type outside the listed cases leaves the previous page's label in place.
            switch (entity.getQstType()) {
                case 1:
                    questionType.setText("单选题 (");
                    break;
                case 2:
                    questionType.setText("多选题 (");
                    break;
                case 3:
                    questionType.setText("判断题 (");
                    break;
                case 5:
                    questionType.setText("不定项选择题 (");
                    break;
                case 6:
                    questionType.setText("主观题 (");
                    break;
            }
            currentQuestionPosition.setVisibility(View.VISIBLE);
            totalQuestionPosition.setVisibility(View.VISIBLE);
            // MessageFormat formats the number with the locale's grouping, so a value of 1000
            // would appear as "1,000" in an English locale.
            currentQuestionPosition.setText(MessageFormat.format("{0}", entity.getQuestionPosition()));
            totalQuestionPosition.setText("/" + entity.getQuestionSize() + ")");

            // The index is zero-based, so page index 2 of 10 shows "3" and "/10".
            currentQuestionsPosition.setText(MessageFormat.format("{0}", (questionPosition + 1)));
            totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        viewPager.addOnPageChangeListener(this);
        // Taps on the grid are handled by onItemClick below.
        sheetGridView.setOnItemClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.qa_start)
    public void submit() {
        showSubmitPaperDialog();
    }

    @OnClick(R.id.sheet_layout)
    public void hide() {
        sheetLayout.setVisibility(View.GONE);
    }

    /**
     * 功能:显示答题卡布局
     */
    @OnClick(R.id.right_image)
    public void showSheet() {
        if (sheetLayout.getVisibility() == View.VISIBLE) {
            sheetLayout.setVisibility(View.GONE);
        } else {
            // Redraws the grid built over answerList before it becomes visible, so it reflects
            // answers recorded since it was last shown.
            answerAdapter.notifyDataSetChanged();
            sheetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能:答题卡布局点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Grid cell i maps to page i because answerList holds one entry per page, in page
            // order.
            viewPager.setCurrentItem(position);
            sheetLayout.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * 功能:返回点击事件
     */
    @OnClick(R.id.back_layout)
    public void back() {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        // System back goes to the same confirmation as the title back button instead of closing
        // the screen at once.
        showExitDialog();
    }

    /**
     * 功能:显示退出试卷Dialog
     */
    private void showExitDialog() {
        try {
            // Built once on first use and reused afterward, so the listeners are attached only
            // once.
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = exitDialog.getWindow().getAttributes();
                // Stretches the dialog to the full screen width before the content view is set.
                lp.width = ScreenUtil.getInstance(this).getScreenWidth();
                exitDialog.getWindow().setAttributes(lp);
                exitDialog.getWindow().setGravity(Gravity.CENTER);
                exitDialog.setContentView(R.layout.dialog_show);

                TextView titleTv = (TextView) exitDialog.findViewById(R.id.dialog_title);
                TextView confirmTv = (TextView) exitDialog.findViewById(R.id.dialog_confirm);
                TextView cancelTv = (TextView) exitDialog.findViewById(R.id.dialog_cancel);

                titleTv.setText("是否退出交卷");
                confirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes without submitting the paper; onDestroy then unregisters the
                        // receiver and stops the timer.
                        finish();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                });
            }
            exitDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 功能:显示提交试卷Dialog
     */
    private void showSubmitPaperDialog() {
        try {
            // Built lazily and reused, like the exit dialog.
            if (submitdialog == null) {
                submitdialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = submitdialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(this).getScreenWidth();
                submitdialog.getWindow().setAttributes(lp);
                submitdialog.getWindow().setGravity(Gravity.CENTER);
                submitdialog.setContentView(R.layout.dialog_show);

                TextView titleTv = (TextView) submitdialog.findViewById(R.id.dialog_title);
                TextView confirmTv = (TextView) submitdialog.findViewById(R.id.dialog_confirm);
                TextView cancelTv = (TextView) submitdialog.findViewById(R.id.dialog_cancel);

                titleTv.setText("是否交卷");
                confirmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request runs asynchronously, so the dialog closes before the result
                        // arrives; only a successful result moves on to getReport.
                        submitPaper();
                        submitdialog.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitdialog.dismiss();
                    }
                });
            }
            submitdialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 功能:同步答案集合
     */
    public void setAnswerList(int position, String answer) {
        // Removing the entry and adding it back at the same index replaces it, and the list size
        // stays the same. The position must lie within 0 to size-1, because nothing here catches
        // an out-of-range index.
        answerList.remove(position);
        answerList.add(position, answer);

        // Every recorded answer is uploaded at once, so nothing is batched until submission.
        submitQuestion(position);
    }

    /**
     PaperId（PaperId）：试卷ID
     ○QstId（QstId）：题目ID
     ○UserAnswer（UserAnswer）：试卷用户答案
     ○PaperRecordId（PaperRecordId）：试卷记录Id
     ○QstType（QstType）：题目类型
     ○QstScoreType（QstScoreType）：题目计分类型
     */
    // 上传答案
    public void submitQuestion(int position) {
        String questionAnswer = answerList.get(position);
        if (TextUtils.isEmpty(questionAnswer)) {
            return;
        }
        // Index-aligned with answerList, so this is the question the answer belongs to.
        EntityExam entity = questionList.get(position);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(hashMap);
            map.put("paperId", String.valueOf(paperId));
            map.put("qstId", String.valueOf(entity.getId()));
            map.put("userAnswer", questionAnswer);
            map.put("paperRecordId", String.valueOf(recordId));
            map.put("qstType", String.valueOf(entity.getQstType()));
            map.put("qstScoreType", String.valueOf(entity.getQstScoreType()));

            OkHttpUtils.post().params(map).url(Address.TESTING_QUESTION_RECORD_UPDATE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    IToast.makeText(QAStartActivity.this, "答案上传失败");
                }

                @Override
                public void onResponse(PublicEntity publicEntity, int i) {
                    try {
                        if (publicEntity.isSuccess()) {
                            Logger.d("上传成功");
                        } else {
                            IToast.makeText(QAStartActivity.this, publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * 功能:提交试卷
     */
    public void submitPaper() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(hashMap);
            map.put("paperId", String.valueOf(paperId));
            map.put("paperRecordId", String.valueOf(recordId));
            // Elapsed seconds taken from the latest timer broadcast.
            map.put("answerTime", String.valueOf(currentTime));
            OkHttpUtils.post().params(map).url(Address.TESTING_PAPER_RECORD_UPDATE).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    e.getMessage();
                    IToast.makeText(QAStartActivity.this, "提交失败");
                }

                @Override
                public void onResponse(String s, int i) {
                    try {
                        // This response is parsed as raw JSON instead of PublicEntity; a missing
                        // "success" key throws, and the catch drops it without a message.
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getBoolean("success")) {
                            getReport();
                        } else {
                            IToast.makeText(QAStartActivity.this, "提交失败");
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 功能:得到评分
     */
    public void getReport() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(hashMap);
            map.put("recordId", String.valueOf(recordId));
            OkHttpUtils.post().params(map).url(Address.TESTING_PAPER_RECORD_REPORT).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    IToast.makeText(QAStartActivity.this, "获取评分失败");
                }

                @Override
                public void onResponse(PublicEntity publicEntity, int i) {
                    try {
                        if (publicEntity.isSuccess()) {
                            showReportDialog(publicEntity.getEntity());
                        } else {
                            IToast.makeText(QAStartActivity.this, publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 功能:显示评分
     */
    private void showReportDialog(EntityPublic entityPublic) {
        // A successful response without an entity shows no dialog, and the screen stays open.
        if (entityPublic == null) {
            return;
        }
        try {
            // Unlike the other two dialogs, this one is built anew for each report.
            reportDialog = new Dialog(this, R.style.custom_dialog);
            WindowManager.LayoutParams lp = reportDialog.getWindow().getAttributes();
            lp.width = ScreenUtil.getInstance(this).getScreenWidth();
            reportDialog.getWindow().setAttributes(lp);
            reportDialog.getWindow().setGravity(Gravity.CENTER);
            reportDialog.setContentView(R.layout.dialog_show);

            TextView titleTv = (TextView) reportDialog.findViewById(R.id.dialog_title);
            TextView confirmTv = (TextView) reportDialog.findViewById(R.id.dialog_confirm);
            TextView cancelTv = (TextView) reportDialog.findViewById(R.id.dialog_cancel);

            // Hides the divider and the cancel button, so the only way out of the dialog is
            // confirm.
            reportDialog.findViewById(R.id.dialog_line).setVisibility(View.GONE);
            cancelTv.setVisibility(View.GONE);

            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before finishing, then posts "刷新" on the default EventBus for any
                    // subscriber that needs to refresh after an exam.
                    reportDialog.dismiss();
                    finish();
                    EventBus.getDefault().post("刷新");
                }
            });
            // Html.fromHtml renders the score in orange between the two plain text parts.
            titleTv.setText(Html.fromHtml("您的评分为" + "<font color='#FF8400'>" + entityPublic.getScore() + "</font>" + "分"));
            reportDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initComponent failed before it created the receiver.
        if (timeBroadcastReceiver != null) {
            unregisterReceiver(timeBroadcastReceiver);
        }
        if (startIntent != null) {
            stopService(startIntent);
        }
    }

    /* 广播接收器接收计时时间(返回已用时间) */
    public class TimeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("update".equals(action)) {
                // The service always adds this extra; -1 would only come from a broadcast without
                // it.
                currentTime = intent.getIntExtra("currentTime", -1);
            }
        }
    }
}
