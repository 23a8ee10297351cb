/*
 * Shows the score and remark of a finished paper record. initComponent reads the record id, plan
 * id and name from the intent and sets the title. initData then posts the record id to the report
 * endpoint and fills both text views from the reply, or toasts the server message when the call is
 * not successful.
 */
package com.gardarix.app;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

public class HomeWorkReportActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    private int recordId;
    private int planId;
    private String name;

    @Override
    protected int initContentView() {
        return R.layout.activity_home_work_report;
    }

    @Override
    protected void initComponent() {
        try {
            //接收传递过来的试卷id和名字
            getIntentMessage();
            titleText.setText(name);
        } catch (Exception e) {
        }
    }

    private void getIntentMessage() {
        // The record id arrives under the extra key "id"; when it is absent it is 0, and the
        // request asks for record 0.
        recordId = getIntent().getIntExtra("id", 0);
        planId = getIntent().getIntExtra("planId", 0);
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initData() {
        //初始化数据
        getReport();
    }

    @Override
    protected void addListener() {

    }


    /**
     * 返回
     */
    public void back() {
        finish();
    }


//__________________________初始化数据___________________________________________________________________


    /**
     * 生成报告
     */
    public void getReport() {
        try {
            // The map is replaced by whatever addSign returns, so recordId is put on that returned
            // map.
            Map params = new HashMap<String, String>();

            params = SignUtil.getInstance().addSign(params);

            params.put("recordId", String.valueOf(recordId));
            OkHttpUtils.post().params(params).url(Address.TESTING_PAPER_RECORD_REPORT).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity publicEntity, int id) {
                    try {
                        if (publicEntity.isSuccess()) {
                            // MessageFormat applies the locale's number format to a numeric score,
                            // so 1234 shows as 1,234 in an English locale.
                            score.setText(MessageFormat.format("{0}", publicEntity.getEntity().getScore()));
                            // The remark comes back as HTML markup and is rendered as styled text.
                            remark.setText((Html.fromHtml(publicEntity.getEntity().getRemark())));
                        } else {
                            IToast.makeText(HomeWorkReportActivity.this, publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    // A transport failure shows a fixed retry-later message, and the score and
                    // remark views keep their layout text.
                    IToast.makeText(HomeWorkReportActivity.this, "网络异常，请稍后重试");
                }
            });
        } catch (Exception e) {
        }
    }


}
