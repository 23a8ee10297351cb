/*
 * Runs a course exam. It reads the course and knowledge-point IDs from the launching intent and
 * posts a signed request for the exam's questions. It then builds one fragment per question inside
 * a ViewPager. The header shows each question's type and position, and it is refreshed every time
 * a page is selected. Answers arrive through setAnswerList, are stored by index and are uploaded
 * one at a time. Handing in the paper posts the IDs, and on success it closes the screen and posts
 * an EventBus event. The back button and the back key both go through a confirm dialog.
 */
package com.gardarix.app;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.CourseExam;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.fragment.CoruseExamFragment;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.ScreenUtil;
import com.gardarix.utils.SignUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to its own pager so that the header follows the page the user is viewing.
 */
public class CourseExamActivity extends BaseActivity implements ViewPager.OnPageChangeListener  {


    /**
     * These widget fields are assigned by CourseExamActivity_ViewBinding and are null after it
     * unbinds.
     */
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    View titleLine;
    TextView questionType;
    TextView currentQuestionPosition;
    TextView totalQuestionPosition;
    TextView currentQuestionsPosition;
    TextView totalQuestionsPosition;
    ViewPager viewPager;
    TextView submitButton;


    /**
     * fragmentList, questionList and answerList are filled together in a single loop. The same
     * index therefore refers to the same question in all three lists.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<CourseExam> questionList = new ArrayList<CourseExam>();
    /**
     * Each slot starts as an empty string, meaning unanswered, so this list is always as long as
     * questionList.
     */
    private List<String> answerList = new ArrayList<String>();
    private ViewPagerAdapter viewPagerAdapter;
    private Dialog dialog;
    private Dialog exitDialog;
    /**
     * Both IDs default to 0 when the intent does not carry them. They are sent with every request.
     */
    private int kpointId;
    private int courseId;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_exam;
    }

    @Override
    protected void initComponent() {
        // titleText must already be bound here, because getIntentMessage writes the course name
        // into it.
        getIntentMessage();
    }

    private void getIntentMessage(){
        kpointId = getIntent().getIntExtra("kpointId",0);
        courseId = getIntent().getIntExtra("courseId",0);

        titleText.setText(getIntent().getStringExtra("courseName"));
    }



    @Override
    protected void initData() {
        getExamPageList();
    }

    /**
     * 获取该考卷下的列表
     */
    private void getExamPageList(){
        // Shows a loading indicator and then posts the two IDs to the exam endpoint.
        try {
            showLoading(this);
            HashMap<String,String> map = new HashMap<String,String>();
            // The IDs are added to the map that addSign returns, after signing has run.
            Map<String, String> addSign = SignUtil.getInstance().addSign(map);
            addSign.put("kpointId", String.valueOf(kpointId));
            addSign.put("courseId",  String.valueOf(courseId));
            ILog.i(Address.COURSE_EXAM+"?"+addSign+"--------------- 课程试卷");
            OkHttpUtils
                    .post()
                    .params(addSign)
                    .url(Address.COURSE_EXAM)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure only the loading indicator is dismissed. No message is
                            // shown and the pager stays empty.
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()){
                                    // The question list inside the response entity is handed on to
                                    // build the pages.
                                    List<CourseExam> middleEntities = response.getEntity().getMapList();
                                    parserPaperMiddleList(middleEntities);
                                }else {
                                    // When the server reports failure, its message is shown and no
                                    // pages are built.
                                    IToast.makeText(CourseExamActivity.this, response.getMessage());
                                }
                            }catch (Exception e){
                            }
                        }
                    });
        }catch (Exception e){
        }
    }

    /**
     * 解析list数据
     */
    private void parserPaperMiddleList(List<CourseExam> middleEntityList) {
        // Fills the three parallel lists and the pager. For an empty list the toast is shown, the
        // pager gets an adapter with no pages, and setTypeAndPosition returns early.
        try {
            if (middleEntityList == null || middleEntityList.isEmpty()) {
                IToast.makeText(this, "该试卷下无试题");
            }

            // Question numbers are 1-based. For example, three questions get positions 1, 2 and 3,
            // and each gets size 3.
            int questionSize = 1;
            for (int i = 0; i < middleEntityList.size(); i++) {
                CourseExam middleEntity = middleEntityList.get(i);
                middleEntity.setQuestionPosition(questionSize++);
                middleEntity.setQuestionSize( middleEntityList.size());
                questionList.add(middleEntity);
                //放空字符串在集合中，到时候改变值
                answerList.add("");
                CoruseExamFragment fragment = new CoruseExamFragment();
                Bundle args = new Bundle();
                args.putSerializable("entity", middleEntity);
                // Passes the index of the answer slot just added, so the first question gets 0 and
                // the second gets 1.
                args.putInt("position", answerList.size() - 1);
                fragment.setArguments(args);
                fragmentList.add(fragment);
            }
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            //设置第一个默认的类型和位置
            setTypeAndPosition(0);
        }catch (Exception e){

        }

    }

    /**
     * 设置类型和位置
     *
     * @param position
     */
    private void setTypeAndPosition(int position) {
        // Prevents questionList.get from failing when no questions were loaded.
        if(questionList.isEmpty()){
            return;
        }
        CourseExam middleEntity = questionList.get(position);
        //类型(1 单选题,2 多选题,3 判断题,5 不定项选择题,6 主观题)
        switch (middleEntity.getQstType()) {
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
        // Fills two counters: the question number stored on the entity, and the pager position
        // plus one. For the third page of five, both read 3 and the totals read /5) and /5.
        currentQuestionPosition.setText(MessageFormat.format("{0}",middleEntity.getQuestionPosition()));
        totalQuestionPosition.setText("/" + middleEntity.getQuestionSize() +")");
        currentQuestionsPosition.setText(MessageFormat.format("{0}",position + 1));
        totalQuestionsPosition.setText(MessageFormat.format("/{0}",questionList.size()));
    }


    @Override
    protected void addListener() {
        // Registers this activity so that onPageSelected refreshes the header.
        viewPager.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header in step with the page the user moved to.
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    /**
     * Moves the pager to the clicked item's index. This assumes the list clicked is ordered like
     * questionList.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            viewPager.setCurrentItem(position);
        }catch (Exception e){

        }
    }

    /**
     * 监听点击事件
     * @param view
     */
    public void onViewClicked(View view) {
        // Called by the view binding for both the back layout and the submit button. It dispatches
        // on the clicked view's ID.
        try {
            switch (view.getId()) {
                case R.id.back_layout:
                    showExitDialog();
                    break;
                case R.id.submit_button: //交卷
                    showSubmitPaperDialog();
                    break;
            }
        }catch (Exception e){

        }
    }

    /**
     * 显示提交显示框
     */
    private void showSubmitPaperDialog(){
        try {
            // The dialog is built once and reused while it exists. Both buttons dismiss it and
            // null the field, so the next call builds a fresh one.
            if (dialog == null) {
                dialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Makes the dialog window as wide as the screen.
                params.width = ScreenUtil.getInstance(CourseExamActivity.this).getScreenWidth();
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.dialog_show);
                TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
                TextView dialog_cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
                dialog_title.setText("是否交卷");
                dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed and released before the paper is sent.
                        dialog.dismiss();
                        dialog = null;
                        submitPaper();
                    }
                });

                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog = null;
                    }
                });
            }
            dialog.show();
        }catch (Exception e){

        }
    }


    @Override
    public void onBackPressed() {
        // The back key goes through the same confirm dialog as the back layout.
        showExitDialog();
    }

    /**
     * 显示退出对话框
     *
     */
    private void showExitDialog(){
        try {
            // Follows the same build-once and null-on-dismiss pattern as the submit dialog.
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams params = exitDialog.getWindow().getAttributes();
                params.width = ScreenUtil.getInstance(CourseExamActivity.this).getScreenWidth();
                exitDialog.getWindow().setAttributes(params);
                exitDialog.getWindow().setGravity(Gravity.CENTER);
                exitDialog.setContentView(R.layout.dialog_show);
                TextView dialog_title = (TextView) exitDialog.findViewById(R.id.dialog_title);
                TextView dialog_confirm = (TextView) exitDialog.findViewById(R.id.dialog_confirm);
                TextView dialog_cancel = (TextView) exitDialog.findViewById(R.id.dialog_cancel);
                dialog_title.setText("是否退出");
                dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        exitDialog = null;
                        // The screen closes only after the user confirms.
                        finish();
                    }
                });

                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        exitDialog = null;
                    }
                });
            }
            exitDialog.show();
        }catch (Exception e){

        }
    }

    /**
     * 监听回调
     * @param position
     * @param answer
     */
    public  void setAnswerList(int position,String answer){
        // Removing and then inserting at the same index replaces the slot and keeps the list's
        // length. position must be between 0 and size minus 1, or the removal throws.
        answerList.remove(position);
        answerList.add(position, answer);
        // Each recorded answer is uploaded immediately.
        submitQuestion(position);
    }


    /**
     *    单个题目提交
     * @param position   位置
     */
    public void submitQuestion(int position){
        String answer = answerList.get(position);
        // An empty answer is treated as unanswered and is not sent.
        if(TextUtils.isEmpty(answer)){
            return;
        }
        // The question ID comes from the same index in questionList.
        CourseExam middleEntity = questionList.get(position);
        try {
            HashMap<String,String> map = new HashMap<String,String>();
            Map<String, String> addSign = SignUtil.getInstance().addSign(map);
            addSign.put("courseId", String.valueOf(courseId));
            addSign.put("answer", answer);
            addSign.put("quetionId", String.valueOf(middleEntity.getQuestionId()));

            ILog.i(Address.COURSE_EXAM_SUB+"?"+addSign+"--------------- 单提");
            OkHttpUtils
                    .post()
                    .params(addSign)
                    .url(Address.COURSE_EXAM_SUB)
                    .build()
                    .execute(new PublicEntityCallback() {
                        // A failed upload is reported but not retried. The answer is sent
                        // again only if setAnswerList is called again for that position.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(CourseExamActivity.this, "答案上传失败，请重新作答");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()){
                                    // A successful upload is only logged. The user sees nothing.
                                    Logger.d("上传成功");
                                }else {
                                    IToast.makeText(CourseExamActivity.this, response.getMessage() );
                                }
                            }catch (Exception e){
                            }
                        }
                    });
        }catch (Exception e){
        }
    }


    /**
     *提交
     */
    public void submitPaper(){
        // Sends only the two IDs. Answers are not included, because each one was posted by
        // submitQuestion when it was given.
        try {
            HashMap<String,String> map = new HashMap<String,String>();
            Map<String, String> addSign = SignUtil.getInstance().addSign(map);
            addSign.put("kpointId", String.valueOf(kpointId));
            addSign.put("courseId", String.valueOf(courseId));
            ILog.i(Address.COURSE_EXAM_ALLSUB+"?"+addSign+"--------------- 考试");
            OkHttpUtils
                    .post()
                    .params(addSign)
                    .url(Address.COURSE_EXAM_ALLSUB)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.makeText(CourseExamActivity.this, "交卷失败，请重试");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()){
                                    // The screen is finished before the toast is shown and before
                                    // the EventBus event is posted to subscribers that accept a
                                    // String.
                                    finish();
                                    IToast.makeText(CourseExamActivity.this, "提交成功");
                                    EventBus.getDefault().post("刷新");
                                }else {
                                    IToast.makeText(CourseExamActivity.this, response.getMessage());
                                }
                            }catch (Exception e){
                            }
                        }
                    });
        }catch (Exception e){
        }
    }

    /**
     * Only calls the base class. No requests or dialogs are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
