/*
 * Shows one sign-up plan and lets the user sign up, ask for leave, or open the plan's task.
 * initComponent takes the plan id from the launching Intent, or from stored preferences if none
 * was passed, and initData fetches the plan with a signed POST. The reply fills the title, image,
 * people limit, time range and address. The plan's status code then sets the main button's label,
 * colour and clickability and decides whether the secondary button shows. onViewClicked routes
 * taps using that same status and the button text, and every screen started with request code 1
 * triggers a fresh fetch when it returns.
 */
package com.gardarix.app;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.train.TrainDetailsActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivitySignUpDetailActivity extends BaseActivity {
    /**
     * Payload of the last successful reply. The intro tap reads the plan's description URL and
     * name from it, so it stays null until a fetch succeeds.
     */
    private EntityPublic entity;
    TextView title;
    ImageView img;
    TextView count;
    TextView time;
    TextView address;
    TextView liulan;
    TextView qingJia;
    TextView cancelSignUp;
    TextView signUp;
    LinearLayout back;
    LinearLayout Linear;
    /**
     * Plan id sent to the server and passed on to every screen this one opens.
     */
    private int planId;
    /**
     * Status code from the last successful reply. It drives both the button layout and the click
     * routing in onViewClicked.
     */
    private int status;
    /**
     * Plan name, forwarded to the task details screen.
     */
    private String planName;
    private String qingjia_des = "";
    private String type = "";
    /**
     * Set only inside the status branches below: 1 for statuses 1 and 11, and 2 for status 4. It
     * is not reset between fetches, so other statuses keep the previous value.
     */
    private int selectType=0;//1是请假、2是报名

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_detail_activity;
    }

    @Override
    protected void initComponent() {
        Intent intent = getIntent();
        // A missing extra reads as 0, and 0 is treated as "no id passed".
        planId = intent.getIntExtra("planId", 0);

        if (planId==0){
            // Fallback id stored under the preferences key "xx_id", used when the caller passed no
            // planId or passed 0.
            planId = DemoApplication.getInstance().iSharedPreferences.getInt("xx_id");
        }
    }

    @Override
    protected void initData() {
        getSignUpData();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the plan detail, both on first load and again after any result-returning screen
     * closes. Every view it touches is overwritten, so repeated calls just redraw the page.
     */
    private void getSignUpData() {
        try {
            showLoading(this);
            Map<String, String> params = new HashMap<>();
            // addSign returns the map that is actually sent, so planId is put on the returned map
            // and not on the original one.
            params = SignUtil.getInstance().addSign(params);
            params.put("planId", String.valueOf(planId));
            ILog.i(Address.SIGNUP_DETAIL + "?" + params + "---------------报名信息");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.SIGNUP_DETAIL)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(com.gardarix.entity.PublicEntity response, int id) {
                            // The loading dialog is closed before parsing, so it goes away even if
                            // the code below throws and the exception is swallowed.
                            cancelLoading();
                            try {
                                // Only a success updates status and the status-dependent views.
                                // The title lines after this block run either way.
                                if (response.isSuccess()) {
                                    entity = response.getEntity();
                                    status = response.getEntity().getPlan().getStatus();
                                    signUp.setVisibility(View.VISIBLE);
                                    // The server's logo path is prefixed with Address.IMAGE_NET to
                                    // form the full image address.
                                    GlideUtil.loadSignUpImage(ActivitySignUpDetailActivity.this, Address.IMAGE_NET + response.getEntity().getPlan().getLogo(), img);
                                    // For example, a limit of 30 shows "限 30 人".
                                    count.setText("限 " + response.getEntity().getPlan().getLimitApplyPeople() + " 人");
                                    time.setText(response.getEntity().getPlan().getBeginTime() + " - " + response.getEntity().getPlan().getEndTime());
                                    // A null or empty area name shows the placeholder "暂无地址"
                                    // instead.
                                    if (response.getEntity().getPlan().getAreaName() == null || response.getEntity().getPlan().getAreaName().equals("")) {
                                        address.setText("暂无地址");
                                    } else {
                                        address.setText(response.getEntity().getPlan().getAreaName());
                                    }
                                    Linear.setVisibility(View.VISIBLE);


                                    // Status mapping. Status 0 offers sign-up plus leave, and 1
                                    // offers the task plus leave. Status 2 shows the task button
                                    // greyed but clickable, and 3 and 5 to 8 show it normally.
                                    // Status 4 is on leave, with the secondary button offering
                                    // sign-up. Status 9 means the plan is full, 10 means the
                                    // deadline has passed (greyed), and 11 means the request is
                                    // under review (greyed, with leave). Any other code leaves the
                                    // buttons as the previous fetch set them.
                                    if (status == 0) {
//                                    报名
                                        signUp.setText("立即报名");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        signUp.setClickable(true);
                                        signUp.setVisibility(View.VISIBLE);
                                        qingJia.setVisibility(View.VISIBLE);
                                        qingJia.setText("请假");
                                    } else if (status == 1) {
                                        selectType=1;
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("进入任务");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        signUp.setClickable(true);
                                        qingJia.setVisibility(View.VISIBLE);
                                        qingJia.setText("请假");

                                    } else if (status == 2) {
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("进入任务");
                                        // The background is grey but the button stays clickable. A
                                        // tap still reaches task details through the "进入任务" text
                                        // check in onViewClicked.
                                        signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                        signUp.setClickable(true);
                                        qingJia.setVisibility(View.GONE);
                                    } else if (status == 3) {
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("进入任务");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        signUp.setClickable(true);
                                        qingJia.setVisibility(View.GONE);
                                    } else if (status == 4) {
//                                        请假
                                        selectType=2;
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("已请假");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        // The main button is disabled here. Signing up again goes
                                        // through the secondary button, which onViewClicked routes
                                        // to the sign-up form when status is 4.
                                        signUp.setClickable(false);
                                        qingJia.setVisibility(View.VISIBLE);
                                        qingJia.setText("报名");
                                    } else if (status == 5) {
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("进入任务");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        signUp.setClickable(true);
                                        qingJia.setVisibility(View.GONE);
                                    } else if (status == 6) {
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("进入任务");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        signUp.setClickable(true);
                                        qingJia.setVisibility(View.GONE);
                                    } else if (status == 7) {
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("进入任务");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        signUp.setClickable(true);
                                        qingJia.setVisibility(View.GONE);
                                    } else if (status == 8) {
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("进入任务");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        signUp.setClickable(true);
                                        qingJia.setVisibility(View.GONE);
                                    } else if (status == 9) {
//                                        人数满了
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("人数已满");
                                        signUp.setBackgroundColor(Color.parseColor("#4285F4"));
                                        signUp.setClickable(false);
                                        qingJia.setVisibility(View.GONE);
                                    } else if (status == 10) {
//                                        时间过了
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("时间截止");
                                        signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                        signUp.setClickable(false);
                                        qingJia.setVisibility(View.GONE);
                                    } else if (status == 11) {
//                                        申请中
                                        selectType=1;
                                        signUp.setVisibility(View.VISIBLE);
                                        signUp.setText("审核中");
                                        signUp.setBackgroundColor(Color.parseColor("#d9d9d9"));
                                        signUp.setClickable(false);
                                        qingJia.setVisibility(View.VISIBLE);
                                        qingJia.setText("请假");
                                    }

                                }


                                // Also keeps the name so it can be passed to the task details
                                // screen.
                                title.setText(response.getEntity().getPlan().getName());
                                planName=response.getEntity().getPlan().getName();

                            } catch (Exception e) {

                            }

                        }

                        // A network failure only shows a toast, and whatever was drawn before
                        // stays on screen.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            Toast.makeText(ActivitySignUpDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }


                    });
        } catch (Exception e) {

        }
    }

    /**
     * Routes taps by view id. It uses the status and button text left by the most recent fetch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.intro_linear:
                Intent intent_wait = new Intent(this, TrainIntrodActivity.class);
                // Reads from entity, which a successful fetch must have set first.
                intent_wait.putExtra("url", entity.getPlan().getDescUrl());
                intent_wait.putExtra("name", entity.getPlan().getName());
                startActivity(intent_wait);
                break;
            case R.id.qing_jia:
                // The secondary button changes role. With status 4 (on leave) it opens the sign-up
                // form with "planId"; otherwise it opens the leave form, which takes the id under
                // the key "id".
                if (status==4){
                    Intent intent = new Intent(this, ActivitySignUpActivity.class);
                    intent.putExtra("planId", planId);
                    startActivityForResult(intent,1);
                }else {
                    Intent intent_qing_jia = new Intent(this, QingJiaActivity.class);
                    intent_qing_jia.putExtra("id", planId);
                    startActivityForResult(intent_qing_jia,1);
                }
                break;
            case R.id.sign_up:
                // Both checks run in turn. With status 0 only the first fires, because the label
                // is then "立即报名". Example: status 2 has a grey button labelled "进入任务", so the
                // second check opens TrainDetailsActivity.
                if (status == 0) {
                    Intent intent = new Intent(this, ActivitySignUpActivity.class);
                    intent.putExtra("planId", planId);
                    startActivityForResult(intent,1);
                }
                if (status == 1 || signUp.getText().equals("进入任务")) {
                    Intent intent = new Intent(this,TrainDetailsActivity.class);
                    intent.putExtra("planId",planId);
                    intent.putExtra("planName",planName);
                    startActivity(intent);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both the sign-up and the leave screens. The page reloads
        // whatever resultCode comes back, so a cancel also triggers a fetch.
        if (requestCode==1){
            getSignUpData();
        }
    }
}
