/*
 * Downloads the course handout PDF from Address.IMAGE_NET plus the handout path and shows it as
 * pages. The RemotePDFViewPager built in addListener starts the download with this fragment as
 * listener. onSuccess hides the progress bar, opens the file with a PDFPagerAdapter and swaps the
 * pager into pdf_root, while onFailure hides the bar and shows a toast. onDestroy closes the
 * adapter.
 */
package com.gardarix.course.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class CourseFileFragment extends BaseFragment implements DownloadFile.Listener {

    PDFViewPager pdfView;
    RelativeLayout pdf_root;
    ProgressBar pb_bar;
    private EntityPublic entityPublic;
    private PDFPagerAdapter adapter;
    private RemotePDFViewPager remotePDFViewPager;
    @Override
    protected int initContentView() {
        return R.layout.fragment_course_file;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // The entity is read here because addListener dereferences it, so initComponent must run
        // first.
        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
    }

    @Override
    protected void addListener() {
        remotePDFViewPager =
                new RemotePDFViewPager(getActivity(),  Address.IMAGE_NET+entityPublic.getCourse().getHandout(), this);
        remotePDFViewPager.setId(R.id.pdfView);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // The adapter is given the file name taken from the URL.
        adapter = new PDFPagerAdapter(getActivity(), FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Closing releases the open document; nulling the field stops a second close.
            adapter.close();
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onFailure(Exception e) {
        pb_bar.setVisibility(View.GONE);
        IToast.makeText(getActivity(),"数据加载错误");
    }
    private void updateLayout() {
        // Removes the current children without asking for a layout pass, then adds the pager at
        // full width and wrap-content height.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
