/*
 * Shows one question of a course exam and reports the learner's choice to the hosting
 * CourseExamActivity. initData reads the CourseExam and its page position from the arguments, then
 * posts message 1; the handler for that message fills in the title and builds a CourseExamAdapter
 * over the options. Each option tap toggles that option's code in answer, passes the new answer to
 * the adapter, and reports it to the activity under this fragment's position. The answer is kept
 * as codes joined with no separator, and commas are added only when a type 2 or type 5 answer is
 * reported.
 */
package com.gardarix.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gardarix.adapter.CourseExamAdapter;
import com.gardarix.app.CourseExamActivity;
import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.CourseExam;
import com.gardarix.utils.ClickUtil;
import com.gardarix.widget.NoScrollListView;

/**
 * Description : 微课考试Fragment
 */
public class CoruseExamFragment extends BaseVisibleFragment {

    TextView questionName;
    NoScrollListView optionListView;
    private CourseExam entity = null;
    private int position;

    /**
     * Selected option codes joined with no separator, for example "AC"; an empty string means
     * nothing is chosen.
     */
    private String answer = "";

    private int qstType;
    private CourseExamAdapter optionsAdapter;
    private CourseExamActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment can only attach to a CourseExamActivity; any other
        // host throws ClassCastException here.
        activity = (CourseExamActivity) context;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        try {
            Bundle bun = getArguments();
            entity = (CourseExam) bun.getSerializable("entity");
            position = bun.getInt("position", 0);
            // The view work is sent to the handler rather than done inline, so it runs on a later
            // turn of the handler's looper.
            handler.sendEmptyMessage(1);
            mHasLoadedOnce = true;
        } catch (Exception e) {
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    if (entity == null) {
                        return;
                    }
                    questionName.setText(entity.getQuestionName());
                    qstType = entity.getQstType();
                    optionsAdapter = new CourseExamAdapter(getActivity(), entity.getQstMiddleList(), answer,qstType);
                    optionListView.setAdapter(optionsAdapter);
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    protected void addListener() {
        optionListView.setOnItemClickListener(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_exam;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A tap that ClickUtil reports as too fast is dropped and leaves the answer unchanged.
            if (ClickUtil.isFastClick()) {
                return;
            }
            String opt = entity.getQstMiddleList().get(position).getOptOrder();

            switch (qstType) {
                // Types 1 and 3 hold a single code: tapping the chosen option clears it, and
                // tapping another option replaces it.
                case 1:
                case 3:
                    if (answer.equals(opt)) {
                        answer = "";
                    } else {
                        answer = opt;
                    }
                    break;
                // Types 2 and 5 build up codes in tap order: tapping "A" then "C" gives "AC", and
                // tapping "A" again gives "C". Any other type leaves answer as it was.
                case 2:
                case 5:

                    if (answer.contains(opt)) {
                        answer = del(answer, opt);
                    } else {
                        answer = answer + opt;
                    }
                    break;
            }

            optionsAdapter.setAnswer(answer);
            optionsAdapter.notifyDataSetChanged();

            upDateAnswer();
        } catch (Exception e) {
        }
    }

    /**
     * Returns oldstr without any character found in charstr, so del("ABC", "B") gives "AC". The
     * match is made character by character, so each letter of a multi-letter code is removed
     * separately.
     */
    public String del(String oldstr, String charstr) {
        String str = "";
        for (int i = 0; i < oldstr.length(); i++) {
            if (!charstr.contains(oldstr.charAt(i) + "")) {
                str += oldstr.charAt(i);
            }
        }
        return str;
    }

    /**
     * For types 2 and 5 the answer is comma-separated before it is stored, so "AC" becomes "A,C".
     */
    public void upDateAnswer() {
        String temp = answer;
        if (qstType == 2 || qstType == 5) {
            temp = add(answer, ",");
        }
        activity.setAnswerList(position, temp);
    }

    /**
     * Puts charstr in front of each character and then drops the first character of the result:
     * "ABC" with "," builds ",A,B,C" and returns "A,B,C". A null or one-character input is
     * returned without change, with null turned into "".
     */
    public String add(String oldstr, String charstr) {
        String newstr = "";
        if (TextUtils.isEmpty(oldstr)) {
            oldstr = "";
        }
        if (oldstr.length() <= 1) {
            return oldstr;
        }
        for (int i = 0; i < oldstr.length(); i++) {
            newstr += (charstr + oldstr.charAt(i));
        }
        newstr = newstr.substring(1);
        return newstr;
    }
}
