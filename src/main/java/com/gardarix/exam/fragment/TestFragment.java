/*
 * Shows one practice question from the "entity" and "position" arguments, as an edit text for
 * subjective questions (type 6) or as a list of options for the others. Taps build an answer from
 * option names, which TestOptionAdapter shows as selected, and upDateAnswer reports the formatted
 * result to the hosting QAStartActivity under this position. The host must be a QAStartActivity,
 * as onAttach casts the context to it.
 */
package com.gardarix.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.EntityExam;
import com.gardarix.exam.QAStartActivity;
import com.gardarix.exam.adapter.TestOptionAdapter;
import com.gardarix.utils.ClickUtil;
import com.gardarix.widget.NoScrollListView;

import butterknife.BindView;

public class TestFragment extends BaseVisibleFragment {
    @BindView(R.id.question_name)
    TextView questionName;
    @BindView(R.id.option_list_view)
    NoScrollListView optionListView;
    @BindView(R.id.edit_text)
    EditText editText;
    private TestOptionAdapter optionsAdapter;
    private EntityExam entity;
    //1.单选 2.多选 3.判断 5.不定项 6.主观题
    private int qstType;
    //获取当前Fragment位置
    private int position;
    /**
     * Concatenated names of the chosen options; empty means no choice, and the adapter starts from
     * this empty value.
     */
    private String answer = "";

    private QAStartActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (QAStartActivity) context;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected void initData() {
        try {
            Bundle bundle = getArguments();
            // Without an arguments bundle this throws and the catch leaves the view unfilled.
            entity = (EntityExam) bundle.getSerializable("entity");
            position = bundle.getInt("position", 0);
            //设置题目
            if (entity == null) return;
            questionName.setText(Html.fromHtml(entity.getQstContent()));
            //根据题目类型 加载输入框或者选项列表
            qstType = entity.getQstType();
            if (qstType == 6) {//如果是文字题
                editText.setVisibility(View.VISIBLE);
                optionListView.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.GONE);
                optionListView.setVisibility(View.VISIBLE);
                optionsAdapter = new TestOptionAdapter(getActivity(), entity, answer);
                optionListView.setAdapter(optionsAdapter);
            }
            mHasLoadedOnce = true;
        } catch (Exception e) {

        }
    }


    @Override
    protected void addListener() {
        optionListView.setOnItemClickListener(this);
        // The watcher is attached only if the edit text is already visible, so typed text is
        // reported only when initData has set up a type 6 question before addListener runs.
        if (editText.getVisibility() == View.VISIBLE)
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    upDateAnswer();
                }
            });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // The key here is the option's name from getOptions, and answer is built from these
            // names.
            String key = entity.getOptions().get(i).getOptName();
            //根据题目类型 选择对应选项
            if (qstType == 1 || qstType == 3) {//当单选和判断题时
                if (answer.equals(key)) {//如果点击对象相等 则取消选中
                    answer = "";
                } else {//否则 选中该对象
                    answer = key;
                }
            } else if (qstType == 2 || qstType == 5) {//当多选或不定项时
                // contains matches substrings, and del then removes every character of key from
                // answer, e.g. answer "ABD" with key "B" becomes "AD".
                if (answer.contains(key)) {
                    answer = del(answer, key);
                } else {
                    answer += key;
                }
            }
            optionsAdapter.setAnswer(answer);
            optionsAdapter.notifyDataSetChanged();
            upDateAnswer();
        } catch (Exception e) {

        }
    }

    //更新答题记录
    public void upDateAnswer() {
        // Multi-choice "ABD" is sent as "A,B,D"; single choice and true/false go unchanged; type 6
        // sends the edit text instead.
        String a = "";
        if (qstType == 2 || qstType == 5) {//多选题
            a = add(answer, ",");
        } else {//单选 判断
            a = answer;
        }
        if (qstType == 6) {//主观题
            a = editText.getText().toString();
        }
        activity.setAnswerList(position, a);
    }

    /**
     * @return 去掉subStr中所含字符后的source
     */
    public String del(String source, String subStr) {
        // Returns source without any character that occurs in subStr; an empty source yields "".
        String s = "";
        for (int i = 0; i < source.length(); i++) {
            if (!subStr.contains("" + source.charAt(i))) {
                s += source.charAt(i);
            }
        }
        return s;
    }

    /**
     * For "AB" and "," the loop builds ",A,B" and substring(1) returns "A,B"; null sources and
     * those of length 0 or 1 come back without separators.
     */
    public String add(String source, String subStr) {
        if (TextUtils.isEmpty(source)) source = "";
        String s = "";
        if (source.length() <= 1) return source;
        for (int i = 0; i < source.length(); i++) {
            s += subStr + source.charAt(i);
        }
        return s.substring(1);
    }
}
