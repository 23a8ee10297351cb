/*
 * Shows the explanation page for one answered exam question inside a LookParserActivity. initData
 * reads the EntityExam and its position from the arguments and renders the question as HTML. It
 * then chooses between two layouts. Type 6 shows the written answer. Every other type shows the
 * options through OptionsAdapter, with the correct answer and the user's answer styled by whether
 * the user was right. When an entity is present, the analysis block is shown for every type, and
 * empty fields are shown as "无".
 */
package com.gardarix.exam.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.EntityExam;
import com.gardarix.exam.LookParserActivity;
import com.gardarix.exam.adapter.OptionsAdapter;
import com.gardarix.widget.NoScrollListView;

import java.text.MessageFormat;

/**
 * Description : 查看解析Fragment
 */
public class ParserFragment extends BaseVisibleFragment {

    TextView questionName;
    NoScrollListView optionListView;
    LinearLayout option_answer_layout;
    TextView optionRightAnswer;
    LinearLayout myAnswerLayout;
    TextView myAnswer;
    ImageView rightImage;
    LinearLayout discuss_answer_layout;
    TextView discussAnswer;
    LinearLayout questionParserLayout;
    TextView questionParser;
    private EntityExam entity = null;

    private int position;

    /**
     * Passed to OptionsAdapter as an empty string; nothing in this fragment ever changes it.
     */
    private String answer = "";

    private int qstType;
    private OptionsAdapter optionsAdapter;
    private LookParserActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment can only attach to a LookParserActivity; any other
        // host throws ClassCastException.
        activity = (LookParserActivity) context;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        try {
            Bundle bun = getArguments();
            entity = (EntityExam) bun.getSerializable("entity");
            position = bun.getInt("position", 0);
            // Without an entity the method returns before it sets mHasLoadedOnce, and every view
            // keeps its layout defaults.
            if (entity == null) {
                return;
            }
            questionName.setText(Html.fromHtml(entity.getQstContent()));
            qstType = entity.getQstType();
            // 类型6为问答题，无选项
            if (qstType == 6) {
                optionListView.setVisibility(View.GONE);
                discuss_answer_layout.setVisibility(View.VISIBLE);
                discussAnswer.setVisibility(View.VISIBLE);
                option_answer_layout.setVisibility(View.GONE);
                // An empty written answer is shown as "无".
                String userAnswer = entity.getUserAnswer();
                if (TextUtils.isEmpty(userAnswer)) {
                    discussAnswer.setText("无");
                } else {
                    discussAnswer.setText(userAnswer);
                }
            } else {
                discuss_answer_layout.setVisibility(View.GONE);
                discussAnswer.setVisibility(View.GONE);
                option_answer_layout.setVisibility(View.VISIBLE);
                optionListView.setVisibility(View.VISIBLE);
                // The adapter receives the whole entity, not only its options.
                optionsAdapter = new OptionsAdapter(getActivity(), entity, answer);
                optionListView.setAdapter(optionsAdapter);
                // isAsr holds the correct-answer text printed after the label.
                String isAsr = entity.getIsAsr();
                if (TextUtils.isEmpty(isAsr)) {
                    optionRightAnswer.setText("正确答案 : 无");
                } else {
                    optionRightAnswer.setText(MessageFormat.format("正确答案 : {0}", isAsr));
                }
                String userAnswer = entity.getUserAnswer();
                // There are three cases. No answer is styled as wrong; getStatus() of 0 is styled
                // as right; any other status is styled as wrong. Only the last two print the
                // user's answer.
                if (TextUtils.isEmpty(userAnswer)) {
                    myAnswerLayout.setBackgroundResource(R.drawable.exam_parser_my_err_bg);
                    myAnswer.setText("您的答案 : 无");
                    myAnswer.setTextColor(Color.parseColor("#f16b6f"));
                    rightImage.setBackgroundResource(R.drawable.exam_parser_err);
                } else if (entity.getStatus() == 0) {
                    myAnswerLayout.setBackgroundResource(R.drawable.exam_parser_my_right_bg);
                    myAnswer.setText(MessageFormat.format("你的答案 : {0}", userAnswer));
                    myAnswer.setTextColor(Color.parseColor("#34c569"));
                    rightImage.setBackgroundResource(R.drawable.exam_parser_ok);
                } else {
                    myAnswerLayout.setBackgroundResource(R.drawable.exam_parser_my_err_bg);
                    myAnswer.setText(MessageFormat.format("你的答案 : {0}", userAnswer));
                    myAnswer.setTextColor(Color.parseColor("#f16b6f"));
                    rightImage.setBackgroundResource(R.drawable.exam_parser_err);
                }
            }
            // The analysis block is shown for both layouts. Its HTML is rendered through
            // Html.fromHtml, and an empty analysis shows "无".
            questionParserLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(entity.getQstAnalyze())) {
                questionParser.setText("无");
            } else {
                questionParser.setText(Html.fromHtml(entity.getQstAnalyze()));
            }
            mHasLoadedOnce = true;
        } catch (Exception e) {
            // A failure is logged with its stack trace. Views set before the failure keep their
            // values, and mHasLoadedOnce stays false.
            Log.e("ParserFragment", "initData failed", e);
        }
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_parser;
    }

}
