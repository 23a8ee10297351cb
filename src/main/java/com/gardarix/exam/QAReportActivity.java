/*
 * Shows the score and remark for one exam record. initComponent reads recordId and name from the
 * intent and puts name in the title bar. initData then calls getReport, which posts a signed
 * request and fills the two text views from the response. A server-side failure shows the returned
 * message. Exceptions and network errors leave the views unchanged and show no message.
 */
package com.gardarix.exam;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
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
import butterknife.OnClick;
import okhttp3.Call;

public class QAReportActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.remark)
    TextView remark;
    /**
     * The record whose report is fetched; it is 0 when the intent lacks the extra.
     */
    private int recordId;
    /**
     * This is null when the extra is missing, which leaves the title blank.
     */
    private String name;

    @Override
    protected int initContentView() {
        return R.layout.activity_qa_report;
    }

    @Override
    protected void initComponent() {
        try {
            getIntentMessage();
            titleText.setText(name);
        } catch (Exception e) {

        }
    }

    private void getIntentMessage() {
        recordId = getIntent().getIntExtra("recordId", 0);
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initData() {
        getReport();
    }

    @Override
    protected void addListener() {

    }

    public void getReport() {
        try {
            Map<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("recordId", String.valueOf(recordId));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.TESTING_PAPER_RECORD_REPORT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    // The score is formatted with locale grouping, so 1234 would
                                    // show as 1,234. The remark is parsed as HTML, so its tags
                                    // render as formatting rather than as text.
                                    score.setText(MessageFormat.format("{0}", response.getEntity().getScore()));
                                    remark.setText(Html.fromHtml(response.getEntity().getRemark()));
                                } else {
                                    IToast.makeText(QAReportActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }

                        // A network failure is silent; the score and remark stay as the layout set
                        // them.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * The back arrow only closes this screen.
     */
    @OnClick({R.id.back_layout})
    public void back() {
        finish();
    }
}
