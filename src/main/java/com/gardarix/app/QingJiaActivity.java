/*
 * Collects a reason typed by the user and posts it, together with the plan id passed in the
 * launching intent, as a request of type LEAVE to Address.QINGJIA. The back row closes the screen.
 * The submit button first checks that the text box is not empty and only then calls ToQingJia. A
 * success reply shows a toast, sets result code 2 and closes the activity; a refusal from the
 * server or a network error leaves the screen open with a message.
 */
package com.gardarix.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardarix.base.BaseActivity;
import com.gardarix.entity.SignUpCallBack;
import com.gardarix.entity.SignUpEntity;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QingJiaActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_button)
    Button feedbackButton;

    private int planId;
    @Override
    protected int initContentView() {
        return R.layout.activity_qing_jia;
    }

    @Override
    protected void initComponent() {
        titleText.setText("请假");
        // Read once at setup; if the launching intent carries no "id" extra, the request is sent
        // with planId 0.
        planId = getIntent().getIntExtra("id",0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.feedback_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.feedback_button:
                // A reason made only of spaces is not empty for TextUtils.isEmpty, so it passes
                // this check and is submitted.
                if (TextUtils.isEmpty(feedbackContent.getText().toString())) {
                    IToast.makeText(this, "请输入您的请假原因");
                } else {
                    ToQingJia();
                }
                break;
        }
    }

    private void ToQingJia() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // SignUtil adds its signing entries to the empty map, and the request fields are then
            // put into the returned map, so one map carries both.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("planId", String.valueOf(planId));
            params.put("type","LEAVE");
            params.put("desc", feedbackContent.getText().toString());
            ILog.i(Address.QINGJIA + "?" + params + "--------------- 请假");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.QINGJIA)
                    .build()
                    .execute(new SignUpCallBack() {
                        @Override
                        public void onResponse(SignUpEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    IToast.makeText(QingJiaActivity.this, "申请请假成功");
                                    // Result code 2 is set only on this success path, so a caller
                                    // that started this screen for a result can tell a submitted
                                    // request from a plain back press.
                                    setResult(2);
                                    finish();
                                } else {
                                    IToast.makeText(QingJiaActivity.this, response.getMessage());
                                }
                            } catch (Exception e){

                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            IToast.makeText(QingJiaActivity.this, "申请请假失败，请检查网络后重试");
                        }
                    });
        } catch (Exception e) {

        }
    }
}
