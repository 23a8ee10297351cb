/*
 * Shows the result report for one exam record. It reads recordId from the launching intent and
 * posts it with the signed parameters to the report endpoint. From the response it fills the paper
 * name, time, score, pass badge, five summary views and a grid of per-question entries. The grid's
 * list is shared with ReportAdapter: it is created empty in initComponent, then filled by the
 * response and announced with notifyDataSetChanged. Tapping a grid cell or the look-parser view
 * opens LookParserActivity with recordId and a question index.
 */
package com.gardarix.exam;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityExam;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.adapter.ReportAdapter;
import com.gardarix.utils.Address;
import com.gardarix.utils.SignUtil;
import com.gardarix.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ExamReportActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    TextView paperName;
    TextView paperTime;
    TextView paperScore;
    TextView paperAllScore;
    NoScrollGridView answerGridView;
    TextView lookParser;
    @Override
    protected int initContentView() {
        return R.layout.activity_exam_report;
    }
    /**
     * Defaults to 0 when the intent carries no "recordId" extra.
     */
    private int recordId;
    private EntityPublic paperRecord;
    private ReportAdapter adapter;
    private List<EntityExam> list;
    ImageView paperPass;
    List<TextView> textViewList;
    @Override
    protected void initComponent() {
        // recordId has to be read here before getExamReport builds its request from it.
        getIntentMessage();
        titleText.setText("查看报告");
        list = new ArrayList<>();
        // The adapter keeps this same list instance, so filling the list later and notifying is
        // enough to show the items.
        adapter = new ReportAdapter(this,list);
        answerGridView.setAdapter(adapter);
    }

    private void getIntentMessage(){
       recordId= getIntent().getIntExtra("recordId",0);
    }
    @Override
    protected void initData() {
        getExamReport();
    }

    @Override
    protected void addListener() {
        answerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ExamReportActivity.this, LookParserActivity.class);
                intent.putExtra("recordId",recordId);
                // The tapped cell's position becomes the "number" extra, so tapping the third cell
                // opens the parser at index 2.
                intent.putExtra("number",position);
                startActivity(intent);
            }
        });
    }
    /**
     * 获取试卷报告
     */
    private void getExamReport(){
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> unsign_params = SignUtil.getInstance().addSign(map);
            // The record id is sent as text, for example 42 becomes "42".
            unsign_params.put("recordId",String.valueOf(recordId));

            OkHttpUtils
                    .post()
                    .params(unsign_params)
                    .url(Address.EXAM_REPORT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    paperRecord = response.getEntity().getRecord();
                                    paperName.setText(paperRecord.getPaperName());
                                    paperTime.setText(MessageFormat.format("{0}",paperRecord.getAddTime()));
                                    paperScore.setText(MessageFormat.format("{0}",paperRecord.getUserScore()));
                                    // The leading slash lets this view read as the total beside
                                    // paperScore, so a score of 85 out of 100 displays as "85" and
                                    // "/100".
                                    paperAllScore.setText(MessageFormat.format("/{0}",paperRecord.getScore()));
                                    textViewList.get(0).setText(MessageFormat.format("{0}",paperRecord.getSubjectiveScore()));
                                    textViewList.get(1).setText(MessageFormat.format("{0}",paperRecord.getObjectiveScore()));
                                    // Accuracy is scaled to a percentage before formatting: 0.85
                                    // becomes 85.0, shown as "85%"; MessageFormat drops the
                                    // trailing ".0".
                                    textViewList.get(2).setText(MessageFormat.format("{0}%",paperRecord.getAccuracy()*100));
                                    textViewList.get(3).setText(MessageFormat.format("{0}",paperRecord.getUserScore()));
                                    // Builds a Chinese sentence from the question count and
                                    // correct count, for example 20 and 15 give "共20道 你答对了15道".
                                    textViewList.get(4).setText("共"+paperRecord.getQstCount()+"道 你答对了" + paperRecord.getCorrectNum() + "道");
                                    // Only an isPass of 0 shows the failed badge; any other value
                                    // shows the passed badge.
                                    if(paperRecord.getIsPass()==0){
                                        paperPass.setImageResource(R.drawable.exam_report_pass_no);
                                    }else{
                                        paperPass.setImageResource(R.drawable.exam_report_pass_yes);
                                    }

                                    // Entries are appended to the existing list rather than
                                    // replacing it.
                                    list.addAll(response.getEntity().getPaperReport());
                                    adapter.notifyDataSetChanged();

                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                    });

        }catch (Exception e){

        }
    }
    /**
     * Opens the parser at the first question, index 0, for the same record.
     */
    public void lookParser() {
        Intent intent = new Intent();
        intent.setClass(ExamReportActivity.this, LookParserActivity.class);
        intent.putExtra("recordId",recordId);
        intent.putExtra("number",0);
        startActivity(intent);
    }
    public void back() {
        finish();
    }
}
