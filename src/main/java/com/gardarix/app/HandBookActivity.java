/*
 * Downloads a PDF manual from the server and shows it page by page. addListener creates a
 * RemotePDFViewPager for the manual URL, with this activity as its download listener. onSuccess
 * builds an adapter for the downloaded file and places the pager in the root layout. onFailure
 * hides the progress bar and shows a toast, and onDestroy closes the adapter.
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

import butterknife.BindView;
import butterknife.OnClick;
import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class HandBookActivity extends BaseActivity implements DownloadFile.Listener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pdfView)
    PDFViewPager pdfView;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout pdf_root;
    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;
    private RemotePDFViewPager remotePDFViewPager;
    /**
     * Created only in onSuccess; onDestroy closes it if it exists.
     */
    private PDFPagerAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_hand_book;
    }

    @Override
    protected void initComponent() {
        titleText.setText("使用手册");


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // The pager reports the download result back through onSuccess, onFailure and
        // onProgressUpdate below; it is given the same id as the layout's pdfView.
        remotePDFViewPager = new RemotePDFViewPager(HandBookActivity.this, Address.HOST+"/manual.pdf", this);
        remotePDFViewPager.setId(R.id.pdfView);
    }

    @OnClick(R.id.back_layout)
    public void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // The adapter is given the file name taken from the URL, not destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    private void updateLayout() {
        // Every child of the root is removed first, so the pager is its only child afterwards,
        // filling the width.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        pb_bar.setVisibility(View.GONE);
        IToast.makeText(HandBookActivity.this, "数据加载错误");
    }

    /**
     * Download progress is not shown; pb_bar stays unchanged until onSuccess or onFailure.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    protected void onDestroy() {
        // adapter is still null if the download never succeeded, so it is closed only when it was
        // created.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
        super.onDestroy();
    }

}
