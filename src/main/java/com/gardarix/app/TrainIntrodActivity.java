/*
 * Shows a remote PDF whose title and relative path come from the "name" and "url" intent extras.
 * addListener creates a RemotePDFViewPager for Address.IMAGE_NET plus that path, with this
 * activity as its download listener. onSuccess hides the progress bar, builds a PDFPagerAdapter
 * from the file name taken from the URL, and puts the pager into pdf_root. onFailure hides the bar
 * and shows an error toast. The adapter is closed in onDestroy.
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
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class TrainIntrodActivity extends BaseActivity implements DownloadFile.Listener {

    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    View titleLine;
    PDFViewPager pdfView;
    ProgressBar pb_bar;
    RelativeLayout pdf_root;

    private String name;
    private String url;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_train_introd;
    }

    @Override
    protected void initComponent() {
        try {
            // Any exception while the extras are read or the title is set is swallowed, and the
            // title is left unchanged.
            getIntentMessage();
            titleText.setText(name);
        } catch (Exception e) {

        }
    }

    private void getIntentMessage() {
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        // The activity is passed as the DownloadFile.Listener, so the download result comes back
        // through onSuccess or onFailure.
        remotePDFViewPager =
                new RemotePDFViewPager(TrainIntrodActivity.this, Address.IMAGE_NET + url, this);
        // Gives the pager built in code the pdfView id before it is added to the layout.
        remotePDFViewPager.setId(R.id.pdfView);
    }

    public void back(){
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            // The back key finishes the activity and returns false rather than passing the event
            // to the superclass.
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // The adapter opens the downloaded file by the name extracted from the URL;
        // destinationPath is not used.
        adapter = new PDFPagerAdapter(TrainIntrodActivity.this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onFailure(Exception e) {
        pb_bar.setVisibility(View.GONE);
        IToast.makeText(TrainIntrodActivity.this, "数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // adapter is created only in onSuccess, so it is still null if the download failed or
            // never finished.
            adapter.close();
        }
    }

    private void updateLayout() {
        // Clears whatever pdf_root held before and adds the pager at full width and wrap-content
        // height.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
