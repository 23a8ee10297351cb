/*
 * Edits either the user's real name or nickname, chosen by the "title" extra. When the title
 * equals "修改姓名" the real name is edited; any other title edits the nickname. initComponent fills
 * the title, hint and current text from the Intent. Tapping save checks the input is not empty and
 * posts it with upDateUserMessage, which on success stores the new value in preferences and closes
 * the screen.
 */
package com.gardarix.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改昵称和真实姓名
 */
public class AmendUserMessageActivity extends BaseActivity {


    LinearLayout backLayout;
    RelativeLayout messageLayout;
    TextView title_text;
    TextView save_message;
    EditText changeEditText;
    private String title;//标题
    private String message;//内容
    /**
     * Text captured when save is tapped. The callback writes this same field to preferences, so
     * the stored value matches what was sent.
     */
    private String changeMessage;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();//返回上一层
                break;
            case R.id.save_message:
                changeMessage = changeEditText.getText().toString();
                // Callers must pass a title extra, because equals is called on it here and in
                // initComponent.
                if (title.equals("修改姓名")) {//修改姓名
                    if (TextUtils.isEmpty(changeMessage)) {
                        new ToastUtil(this,"请输入姓名",1);
                        return;
                    }
                    upDateUserMessage(2);//传2代表名字
                } else {
                    if (TextUtils.isEmpty(changeMessage)) {
                        new ToastUtil(this,"请输入昵称",1);
                        return;
                    }
                    upDateUserMessage(1);//传1代表昵称
                }
                break;
        }
    }

    //type等于1代表昵称、2代表姓名
  public void upDateUserMessage(final int type) {
        Map<String, String> params = new HashMap<>();
        params = SignUtil.getInstance().addSign(params);
        if (type == 1) {
            params.put("user.nickname", changeMessage);
        } else if (type == 2) {
            params.put("user.realname", changeMessage);
        }
        OkHttpUtils
                .post()
                .params(params)
                .url(Address.UPDATE_MYMESSAGE)
                .build()
                .execute(new PublicEntityCallback() {


                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                            if (response.isSuccess()) {
                                IToast.makeText(AmendUserMessageActivity.this, "修改成功");
                                // Any type other than 1 is stored under "realname", which matches
                                // the 2 passed for names.
                                if (type == 1) {
                                    DemoApplication.getInstance().iSharedPreferences.putString("nickname", changeMessage);
                                } else {
                                    DemoApplication.getInstance().iSharedPreferences.putString("realname", changeMessage);
                                }
                                AmendUserMessageActivity.this.finish();
                            } else {
                                IToast.makeText(AmendUserMessageActivity.this, response.getMessage());
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the screen stays open, so the user can retry.
                        IToast.makeText(AmendUserMessageActivity.this, "修改失败");
                    }
                });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_amend_usermessage;
    }

    @Override
    protected void initComponent() {
        getIntentMessage();
        title_text.setText(title);
        if (title.equals("修改姓名")) {
            changeEditText.setHint("请输入姓名");
        } else {
            changeEditText.setHint("请输入昵称");
        }
        // Pre-fills the field with the current value from the "message" extra.
        changeEditText.setText(message);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    //获取传递过来的参数
    private void getIntentMessage() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");
    }
}
