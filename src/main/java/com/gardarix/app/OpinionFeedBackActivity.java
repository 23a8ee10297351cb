/*
 * Collects feedback text and an optional contact entry, then posts the text to Address.FEEDBACK.
 * onClick reads both fields from the input boxes, stops with a toast when the content is empty,
 * and otherwise calls getHelpFeedback. On success the screen shows a toast and closes. A failed
 * response shows the server's message, and a network error shows a retry hint, with the screen
 * left open in both cases.
 */
package com.gardarix.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OpinionFeedBackActivity extends BaseActivity {

    LinearLayout backLayout;
    TextView titleText;
    EditText feedbackContent;
    EditText feedbackNumber;
    Button feedbackButton;
    /**
     * Holds the last values read from the input boxes when the button was pressed.
     */
    private String userNumber;
    private String userContent;

    @Override
    protected int initContentView() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.my_opinion);
    }

    @Override
    protected void addListener() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.feedback_button:
                // Both fields are read on every press, so edits made after an earlier failed send
                // are picked up.
                userNumber = feedbackNumber.getText().toString();
                userContent = feedbackContent.getText().toString();
                // TextUtils.isEmpty is true for an empty string, so a blank body never leaves the
                // device. Text made only of spaces is not empty and passes.
                if (TextUtils.isEmpty(userContent)) {
                    IToast.makeText(this, "请输入您的反馈内容");
                    return;
                }
                getHelpFeedback(userNumber, userContent, 0);
                break;
        }
    }

    /**
     * The request body is the map returned by addSign plus the content entry.
     */
    private void getHelpFeedback(String contact, String userContent, int type) {
        HashMap<String, String> map = new HashMap<String, String>();
        Map<String, String> requMap = SignUtil.getInstance().addSign(map);
        requMap.put("content", userContent);
        OkHttpUtils
                .post()
                .params(requMap)
                .url(Address.FEEDBACK)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                            if (response.isSuccess()) {
                                IToast.makeText(OpinionFeedBackActivity.this, "反馈成功");
                                // finish only runs after a successful response, so the user's text
                                // stays in place for a retry after any failure.
                                finish();
                            } else {
                                IToast.makeText(OpinionFeedBackActivity.this, response.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IToast.makeText(OpinionFeedBackActivity.this, "反馈失败，请检查网络后重试");
                    }
                });
    }
}
