/*
 * Shows a PDF fetched over the network as a swipeable pager, and reports a course-play record when
 * opened for a course. initComponent reads the token from shared preferences and name, url,
 * courseId and kpointId from the intent, sets the title, and posts the record if courseId is
 * nonzero. addListener builds a RemotePDFViewPager from Address.IMAGE_NET plus url, with this
 * activity as its download listener. onSuccess then attaches a PDFPagerAdapter and swaps the pager
 * into pdf_root, and onDestroy closes that adapter.
 */
package com.gardarix.app;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoadPDFActivity extends BaseActivity implements DownloadFile.Listener {

    LinearLayout backLayout;
    TextView titleText;
    PDFViewPager pdfView;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    View titleLine;
    RelativeLayout pdf_root;
    ProgressBar pb_bar;

    /**
     * courseId and kpointId stay 0 when the intent lacks them, and a courseId of 0 means no record
     * is posted.
     */
    private int courseId = 0;
    private int kpointId = 0;
    private String name;
    private String url;
    /**
     * Empty until initComponent reads the stored token, and sent as is with the course record.
     */
    private String token = "";
    private int groupPosition = 0;
    private int childPosition = 0;

    /**
     * The pager is created in addListener; adapter stays null until a download succeeds, which is
     * why onDestroy checks it.
     */
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_load_pdf;
    }

    @Override
    protected void initData() {

    }

    // 上传课程记录
    public void getUpdateCourseRecord() {
        // addSign is called on the empty map, before courseId, token, kpointId and time are put
        // into the map it returns.
        try {
            HashMap<String, String> map = new HashMap<>();
            Map params = SignUtil.getInstance().addSign(map);
            params.put("courseId", String.valueOf(courseId));
            params.put("token", token);
            params.put("kpointId", String.valueOf(kpointId));
            // The played time is always sent as "1".
            params.put("time",String.valueOf(1));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.COURSE_PLAYTIME)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    Logger.d("上传成功");
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });

        } catch (Exception e) {
        }
    }

    @Override
    protected void initComponent() {
        // Any exception here stops the remaining steps, so for example a failing preference read
        // leaves the title unset and posts no record.
        try {
            token = DemoApplication.getInstance().iSharedPreferences.getString("token");
            groupPosition = DemoApplication.getInstance().iSharedPreferences.getInt("groupPosition");
            childPosition = DemoApplication.getInstance().iSharedPreferences.getInt("childPosition");
            getIntentMessage();
            titleText.setText(name);
            if (courseId != 0) {
                getUpdateCourseRecord();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Missing extras give null for name and url and 0 for the two ids.
     */
    private void getIntentMessage() {
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
    }

    @Override
    protected void addListener() {
        // The address is Address.IMAGE_NET followed by url, so url is expected to be read from the
        // intent by this point; results come back through onSuccess, onFailure and
        // onProgressUpdate.
        remotePDFViewPager = new RemotePDFViewPager(this, Address.IMAGE_NET + url, this);
        // Gives the new pager the same id as the layout's pdfView.
        remotePDFViewPager.setId(R.id.pdfView);
    }

    public void back() {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns false; every other key goes to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    private void updateLayout() {
        // Clears whatever pdf_root holds, then adds the pager full width with wrap-content height.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        // Hides the progress bar and shows a toast; nothing retries the download.
        pb_bar.setVisibility(View.GONE);
        IToast.makeText(this, "数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.close();
        }
    }

}
