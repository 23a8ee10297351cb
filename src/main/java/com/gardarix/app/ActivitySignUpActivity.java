/*
 * Shows the enrolment form for one plan: initComponent reads planId from the intent and the user's
 * name, phone and gender from shared preferences, then attaches the shared list to a vertical
 * RecyclerView. getSignUpList posts planId, fills the plan header and the form items, and prefills
 * the name, phone and gender items. On a sign-up tap, checkData checks the required answers and
 * builds a JSON array of id and answer pairs. getSignUp then posts it, setting result 2 and
 * finishing on success.
 */
package com.gardarix.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.adapter.ActivitySignUpAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.entity.SignUpDetailEntity;
import com.gardarix.utils.Address;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySignUpActivity extends BaseActivity {

    ImageView back;
    RecyclerView recyclerview;
    ImageView img;
    TextView title;
    TextView time;
    TextView signUp;
    private int planId;

    private List<SignUpDetailEntity> list;
    private ActivitySignUpAdapter courseListAdapter;
    private String realname;
    private int namePos;
    private String phone;
    private int phonePos;
    private String sex;
    private int sexPos;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initComponent() {
        // A missing extra gives planId 0, which is still sent to the server.
        planId = getIntent().getIntExtra("planId", 0);
        realname = DemoApplication.getInstance().iSharedPreferences.getString("realname");
        phone = DemoApplication.getInstance().iSharedPreferences.getString("phone");
        int gender = DemoApplication.getInstance().iSharedPreferences.getInt("gender");
        // Gender 0 maps to 男; every other stored value maps to 女.
        if (gender == 0) {
            sex = "男";
        } else {
            sex = "女";
        }
        // list starts empty and is handed to the adapter; getSignUpList later appends to it and
        // calls notifyDataSetChanged.
        list = new ArrayList<>();
        courseListAdapter = new ActivitySignUpAdapter(list, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.group_divider, 0));
        recyclerview.setAdapter(courseListAdapter);
    }


    @Override
    protected void initData() {
        getSignUpList();
    }

    @Override
    protected void addListener() {

    }

    private void getSignUpList() {
        try {
            showLoading(this);
            HashMap<String, String> param = new HashMap<>();
            // planId is put into the map that addSign returns, after addSign has run.
            Map<String, String> params = SignUtil.getInstance().addSign(param);
            params.put("planId", String.valueOf(planId));
            ILog.i(Address.SIGN_UP_PAGE + "?" + params + "--------------- 报名需求");
            OkHttpUtils.post().params(params).url(Address.SIGN_UP_PAGE)
                    .build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    IToast.makeText(ActivitySignUpActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // cancelLoading runs first, so the spinner closes even if the parsing
                        // below throws into the catch.
                        cancelLoading();
                        if (response.isSuccess()) {
                            // The image URL is Address.IMAGE_NET followed by the plan's planUrl.
                            GlideUtil.loadSignUpImage(ActivitySignUpActivity.this, Address.IMAGE_NET + response.getEntity().getPlanDto().getPlanUrl(), img);
                            time.setText(response.getEntity().getPlanDto().getEndTime());
                            title.setText(response.getEntity().getPlanDto().getName());
                            // A null enrolment list leaves list as it was, so the form stays
                            // empty.
                            if (response.getEntity().getPlanEnrolmentList() != null) {
                                list.addAll(response.getEntity().getPlanEnrolmentList());
                            }
                            // Each item's answer is cleared first, then only items whose name
                            // matches exactly are prefilled; for items named 姓名, 手机号码 and 性别, only
                            // the first and third get values, because 手机号码 does not equal 手机. A
                            // null name throws into the catch below.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setEditText("");
                                if (list.get(i).getName().equals("姓名")) {
                                    // If two items share a name, the later index overwrites
                                    // namePos, phonePos or sexPos.
                                    namePos = i;
                                    list.get(namePos).setEditText(realname);
                                } else if (list.get(i).getName().equals("手机")) {
                                    phonePos = i;
                                    list.get(phonePos).setEditText(phone);
                                } else if (list.get(i).getName().equals("性别")) {
                                    sexPos = i;
                                    list.get(sexPos).setEditText(sex);
                                }
                            }
                            courseListAdapter.notifyDataSetChanged();
                        } else {
                            IToast.makeText(ActivitySignUpActivity.this, response.getMessage());
                        }

                    } catch (Exception e) {
                        ILog.i("报名需求 解析失败: " + e);
                        IToast.makeText(ActivitySignUpActivity.this, "报名信息加载失败，请稍后重试");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void getSignUp(JSONArray arr) {
        try {
            showLoading(this);
            HashMap<String, String> param = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(param);
            params.put("planId", String.valueOf(planId));
            // The array is wrapped in an object under the key list; for example
            // [{"id":3,"answer":"A"}] becomes { "list":[{"id":3,"answer":"A"}]}.
            params.put("planJson", "{ \"list\":" + arr.toString() + "}");
            ILog.i(Address.SIGN_UP + "?" + params + "--------------- 线下报名");
            OkHttpUtils.post().params(params).url(Address.SIGN_UP)
                    .build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    cancelLoading();
                    try {
                        if (response.isSuccess()) {
                            IToast.makeText(ActivitySignUpActivity.this, "报名成功，请至主页“任务”中查看详情");
                            // Result code 2 lets the calling screen tell that sign-up succeeded
                            // before this activity closes.
                            ActivitySignUpActivity.this.setResult(2);
                            finish();
                        } else {
                            IToast.makeText(ActivitySignUpActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sign_up:
                // When ClickUtil.isFastClick returns true the tap is dropped, so no validation or
                // request starts.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                checkData();
                break;
        }
    }

    /**
     * Items are checked in list order, and the first required item that fails shows a toast and
     * returns, so nothing is posted; once the loop completes, the array is sent.
     */
    public void checkData() {
        JSONArray arr = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("id", list.get(i).getId());
                // m stays null for empty answers, so the required check below treats them as
                // missing.
                String m = null;
                if (!TextUtils.isEmpty(list.get(i).getEditText())) {
                    // Line breaks are stripped, so an answer of 138, a line break, then 0013 is
                    // validated and sent as 1380013.
                    m = list.get(i).getEditText().replaceAll("\n", "");
                    obj.put("answer", m);
                } else {
                    obj.put("answer", "");
                }
                // Status 0 marks an item as required; items with any other status skip every check
                // and are sent as entered, empty answers included.
                if (list.get(i).getStatus() == 0) {
                    if (TextUtils.isEmpty(m)) {
                        IToast.makeText(this, "请完成必填信息（ * ）");
                        return;
                    } else if (list.get(i).getName().equals("手机号码") | list.get(i).getName().equals("手机") | list.get(i).getName().equals("手机号")) {
                        if (!ValidateUtil.isMobile(m)) {
                            IToast.makeText(this, "请输入正确的手机号");
                            return;
                        }
                    } else if (list.get(i).getName().equals("性别")) {
                        // The gender answer must be exactly 男 or 女 after line breaks are removed.
                        if (!m.equals("男") & !m.equals("女")) {
                            IToast.makeText(this, "请输入男女");
                            return;
                        }
                    }
                }
                arr.put(obj);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getSignUp(arr);
    }
}
