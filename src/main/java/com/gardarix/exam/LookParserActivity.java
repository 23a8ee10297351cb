/*
 * Loads the analysis of one exam record from the server and shows each question on its own page in
 * a swipeable pager, with one ParserFragment per question. initComponent reads recordId and number
 * from the intent into fields, and initData posts a signed request for that record. On success,
 * parserPaperMiddleList flattens the paper's sections into questionList, answerList and
 * fragmentList, which share one index. The pager opens on page number, and setTypeAndPosition
 * keeps the type label and the two position counters in step with the visible page.
 */
package com.gardarix.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityExam;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.fragment.ParserFragment;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * Implements the page-change listener so the header follows swipes; only onPageSelected does any
 * work.
 */
public class LookParserActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The record whose analysis is requested; it is 0 when the intent lacks the extra.
     */
    private int recordId;
    /**
     * Index, in the flattened question list, of the page to open first; it is 0 by default.
     */
    private int number;
    /**
     * Holds questions from every section in server order; index i here is also index i in
     * answerList and fragmentList.
     */
    private List<EntityExam> questionList=new ArrayList<>();//所有试题
    /**
     * Holds the user's answer for each question in the same order; each fragment's "position"
     * argument is its index here.
     */
    private List<String> answerList = new ArrayList<>();
    private List<Fragment> fragmentList=new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_look_parser;
    }

    @Override
    protected void initComponent() {
        // Fills the fields that the request in initData and the page setup in
        // parserPaperMiddleList read later.
        getIntentMessage();
        titleText.setText("查看解析");
    }

    private void getIntentMessage(){
        recordId = getIntent().getIntExtra("recordId", 0);
        number = getIntent().getIntExtra("number", 0);
    }

    @Override
    protected void initData() {
        try {
            Map<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("recordId", String.valueOf(recordId));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.EXAM_ANALYSIS)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // On success the sections come from
                                // getEntity().getPaperMiddleList(); otherwise the server's own
                                // message is shown. Any exception while handling the body, such as
                                // a null entity, shows the generic load-failure toast instead.
                                if (response.isSuccess()) {
                                    List<EntityExam> paperMiddleList = response.getEntity().getPaperMiddleList();
                                    parserPaperMiddleList(paperMiddleList);
                                } else {
                                    IToast.makeText(LookParserActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                                IToast.makeText(LookParserActivity.this, "加载失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed call shows the same load-failure toast and is not retried.
                            IToast.makeText(LookParserActivity.this, "加载失败");
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * Appends each section's questions in order and gives each one its 1-based place within its
     * section and that section's size, for the header. Example: sections of 3 and 2 questions give
     * five pages; the fourth page's question has position 1 and size 2, and its fragment gets
     * position 3.
     */
    private void parserPaperMiddleList(List<EntityExam> paperMiddleList){
        try {
            if (paperMiddleList == null || paperMiddleList.isEmpty()) {
                IToast.makeText(LookParserActivity.this, "该试卷下无试题");
                return;
            }
            for (int i = 0; i < paperMiddleList.size(); i++) {
                EntityExam entity = paperMiddleList.get(i);
                List<EntityExam> questionList = entity.getQstMiddleList();
                // A section with a null or empty list adds no pages and shifts no indexes.
                if (questionList == null || questionList.size() <= 0) {
                    continue;
                } else {
                    for (int j = 0; j < questionList.size(); j++) {
                        EntityExam entityQuestion = questionList.get(j);
                        entityQuestion.setQuestionPosition(j + 1);
                        entityQuestion.setQuestionSize(questionList.size());
                        // The this. prefix is needed because the local questionList shadows the
                        // field of the same name.
                        this.questionList.add(entityQuestion);
                        this.answerList.add(entityQuestion.getUserAnswer());
                        ParserFragment paserFragment=new ParserFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity",entityQuestion);
                        // answerList.size()-1 is read after the add above, so it is this
                        // question's index in all three lists.
                        bundle.putInt("position",answerList.size()-1);
                        paserFragment.setArguments(bundle);
                        fragmentList.add(paserFragment);
                    }
                }
            }
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            // The page is selected before the listener is added, so the header is filled by the
            // direct call below rather than by onPageSelected.
            viewPager.setCurrentItem(number);
            viewPager.addOnPageChangeListener(this);
            setTypeAndPosition(number);
        }catch (Exception e){

        }
    }

    /**
     * Fills two counters: the place within the section, from the entity's questionPosition and
     * questionSize, and the overall place, from position+1 and the list size. For page index 3 in
     * the example above, these show 1 /2) and 4 /5.
     */
    private void setTypeAndPosition(int position){
        // Returns early when no questions are loaded, because get(position) would throw on an
        // empty list.
        if(questionList.isEmpty()){
            return;
        }
        EntityExam entity=questionList.get(position);
        int type=entity.getQstType();
        // Only codes 1, 2, 3, 5 and 6 have labels; any other code, including 4, leaves the
        // previous label text. Each label ends in an open parenthesis that the total text closes.
        switch (type) {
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
        // MessageFormat formats the number with the locale's grouping, so 1234 would show as 1,234
        // in an English locale.
        currentQuestionPosition.setText(MessageFormat.format("{0}", entity.getQuestionPosition()));
        totalQuestionPosition.setText("/" + entity.getQuestionSize() + ")");
        currentQuestionsPosition.setText(MessageFormat.format("{0}", position+1));
        totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs on every page change once the listener is added, whether from a swipe or a later
        // setCurrentItem.
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The back arrow only closes this screen.
     */
    @OnClick(R.id.back_layout)
    public void back() {
        finish();
    }

}
