/*
 * Shows one row per entry of the own-download list, and each row takes its live status, progress
 * and size from the SDK download record whose id matches the entry's download id. Inflated row
 * views are cached per SDK id, so getView reuses them instead of the recycled view Android passes
 * in. updateData can then rewrite the progress widgets of a shown row directly when a service
 * event arrives. When an event's id has no cached view, or the event type is 7, update calls the
 * registered Updata callback and empties the cache, so later getView calls inflate new rows.
 */
package com.gardarix.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.gardarix.app.R;
import com.gardarix.course.service.ServiceEvent;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Supplies status, progress and size for each row; it is searched by id, never indexed by
     * position.
     */
    private List<DownloadInfo> thisCourseSdkList = new ArrayList<>();
    /**
     * Callback that update invokes so the owner can reload its data; it runs before the view cache
     * is cleared.
     */
    public interface Updata {
        void updata();
    }

    /**
     * Must be called before any event reaches update, because update calls the callback without a
     * null check.
     */
    public void setUpdataInterface(Updata updataInterface) {
        this.updataInterface = updataInterface;
    }
    public Updata updataInterface;
    private List<OwnDownloadInfo> thisCourseDownedList = new ArrayList<>();
    private int courseId;
    /**
     * Keyed by SDK download id, so getView and updateData reach the same view object for an id
     * until update clears the whole map.
     */
    private Map<String, View> mConvertViews = new LinkedHashMap<>();

    private final static int MYLIVE_MODE_CHECK = 0;
    /**
     * MYLIVE_MODE_CHECK (0) hides the selection column; any other value shows it.
     */
    int mEditMode = MYLIVE_MODE_CHECK;


    /**
     * Keeps the caller's list objects rather than copies, so later changes to them appear after
     * notifyDataSetChanged.
     */
    public DownloadingAdapter(Context context, List<DownloadInfo> thisCourseSdkList, List<OwnDownloadInfo> thisCourseDownedList, int courseId) {
        this.context = context;
        this.thisCourseSdkList = thisCourseSdkList;
        this.thisCourseDownedList = thisCourseDownedList;
        this.courseId = courseId;
    }


    /**
     * Returns the adapter's own row list, putting an empty list in place of null, so edits made
     * through it change what getView shows next.
     */
    public List<OwnDownloadInfo> getMyLiveList() {
        if (thisCourseDownedList == null) {
            thisCourseDownedList = new ArrayList<>();
        }
        return thisCourseDownedList;
    }

    @Override
    public int getCount() {
        return thisCourseDownedList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public OwnDownloadInfo getItem(int position) {
        // Position i indexes thisCourseDownedList, which is also the list getCount counts.
        return thisCourseDownedList.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OwnDownloadInfo downloadInfo = getItem(i);
        DownloadInfo downloadSdkInfo = null;
        // The scan does not stop at a match, so if several records share the id the last one is
        // used.
        for (int j = 0; j < thisCourseSdkList.size(); j++) {
            if (downloadInfo.getDownloadId().equals(thisCourseSdkList.get(j).getId())) {

                downloadSdkInfo = thisCourseSdkList.get(j);
            }

        }
        // A row with no matching SDK entry, or with an empty id, yields an empty placeholder view.
        if (downloadSdkInfo == null) {
            return new View(viewGroup.getContext());
        }
        String id = downloadSdkInfo.getId();
        if (TextUtils.isEmpty(id)) {
            return new View(viewGroup.getContext());
        }
        // Item views are cached per download id so progress events can update them directly
        View convertView = mConvertViews.get(id);
        // The recycled view argument is never used; reuse comes only from this id cache, so a row
        // keeps its widgets across scrolls.
        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.item_downloading, null);
            mConvertViews.put(id, convertView);
        }


    TextView courseName = (TextView) convertView.findViewById(R.id.course_name);
        TextView kpiontName = (TextView)  convertView.findViewById(R.id.kpiont_name);
    ImageView courseImage = (ImageView)  convertView.findViewById(R.id.course_image);
    ImageView chooseImgae= (ImageView) convertView.findViewById(R.id.choose_img);
    LinearLayout choose= (LinearLayout) convertView.findViewById(R.id.choose);
    ProgressBar progressBar= (ProgressBar) convertView.findViewById(R.id.progressbar);
    TextView progress= (TextView) convertView.findViewById(R.id.progress);
    ImageView downSate= (ImageView)convertView.findViewById(R.id.down_state);
    TextView videoSize= (TextView)  convertView.findViewById(R.id.video_size);
    TextView downedVideoSize = (TextView)  convertView.findViewById(R.id.downed_video_size);

        // In any mode other than check mode, the marker image follows the row's isSelect flag.
        if (mEditMode == MYLIVE_MODE_CHECK) {
        choose.setVisibility(View.GONE);
        } else {
            choose.setVisibility(View.VISIBLE);
            if (downloadInfo.getIsSelect()) {
                chooseImgae.setImageResource(R.drawable.choose_course_per);
            } else {
                chooseImgae.setImageResource(R.drawable.choose_course_nor);
            }
        }


        // Status 4 shows only the downloaded-size text; every other status shows the size or label
        // text, progress bar, state icon and percentage instead.
        if (downloadSdkInfo.getStatus() == 4) {
            downedVideoSize.setVisibility(View.VISIBLE);
            videoSize.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        downSate.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    } else {
            downedVideoSize.setVisibility(View.GONE);
            videoSize.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        downSate.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
    }
        GlideUtil.loadRoundedImage(context, Address.IMAGE_NET + downloadInfo.getImageUrl(), courseImage);
        // Name is stored as "course&knowledge point"
        String courseAndKpiont = downloadInfo.getName();
        String[] courseAndKpiont1 = courseAndKpiont.split("&");
    courseName.setText(courseAndKpiont1[0]);
    // Without an '&' the whole name goes to the course field and the knowledge-point text keeps
    // whatever the cached view held before.
    if (courseAndKpiont1.length == 2) {
        kpiontName.setText(courseAndKpiont1[1]);
}
    progressBar.setProgress(downloadSdkInfo.getProgress());


    // Progress is reported in hundredths of a percent
    switch (downloadSdkInfo.getStatus()) {
        case 8:
            videoSize.setText("等待中");
            downSate.setImageResource(R.drawable.download_pause);
            break;
        case 2:
            videoSize.setText("未下载");
            downSate.setImageResource(R.drawable.none_down);
            break;
        case 3:
            // With size 1536000 and progress 1000, the downloaded part is
            // 1536000*1000/10000/1024.0 = 150.0, shown as 150.00KB. The total is 1500.0, shown as
            // 1.46MB, and progress/100 gives 10%.
            videoSize.setText(String.format("%s %S %s", formatBytes(downloadSdkInfo.getSize() * downloadSdkInfo.getProgress() / 10000 / 1024.0), "/", formatBytes(downloadSdkInfo.getSize() / 1024.0)));
            progress.setText(downloadSdkInfo.getProgress()/100 + "%");
            downSate.setImageResource(R.drawable.download_start);
            break;
        case 4:
            downedVideoSize.setText(formatBytes((downloadSdkInfo.getSize() / 1024.0)));
            break;

        case 5:
            videoSize.setText("暂停中");
            downSate.setImageResource(R.drawable.download_pause);
            break;
        case 6:
            // A zero product means either no size is known or no progress is recorded, so the row
            // shows the not-downloaded label rather than the paused one.
            if (downloadSdkInfo.getSize()*downloadSdkInfo.getProgress() == 0) {
                videoSize.setText("未下载");
                downSate.setImageResource(R.drawable.none_down);
            } else {
                videoSize.setText("暂停中");
                downSate.setImageResource(R.drawable.download_pause);
            }
            break;

        default:
            // Statuses not listed update only the percentage text and leave the label and icon as
            // they were.
            progress.setText(downloadSdkInfo.getProgress()/100 + "%");
    }
        return convertView;

}

    /**
     * Takes kilobytes and divides by 1024 for each unit step. For example, 1500 gives 1.46MB and
     * 2000000 gives 1.91GB. The cut-offs use 1000, so 1010 already prints as 0.99MB.
     */
    public String formatBytes(double d) {
        if (d > 1000 * 1000) {
            return String.format("%.2fGB", d / 1024.0 / 1024.0);
        } else if (d > 1000) {
            return String.format("%.2fMB", d / 1024.0);
        } else {
            return String.format("%.2fKB", d);
        }
    }

    /**
     * Event types are matched separately from the status codes in getView. Only type 3 moves the
     * bar, and type 7 or an id with no cached view falls back to update so the rows are rebuilt.
     */
    public void updateData(ServiceEvent event) {
        DownloadInfo info = event.getDownloadInfo();
        if(info==null){
            return;
        }
        View itemView = mConvertViews.get(info.getId());
        if (itemView != null) {
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            TextView progress= (TextView) itemView.findViewById(R.id.progress);
            ImageView downSate= (ImageView)itemView.findViewById(R.id.down_state);
            TextView videoSize= (TextView)  itemView.findViewById(R.id.video_size);
    switch (event.getType()) {
        case 3:
            downSate.setImageResource(R.drawable.download_start);
            videoSize.setText(String.format("%s %S %s", formatBytes(info.getSize() * info.getProgress() / 10000 / 1024.0), "/", formatBytes(info.getSize() / 1024.0)));
            progressBar.setProgress(info.getProgress());
            progress.setText(info.getProgress()/100+ "%");
            break;
        case 2:
            videoSize.setText("未下载");
            downSate.setImageResource(R.drawable.none_down);
            break;
        case 5:
            // Unlike the status 6 check in getView, this test looks at progress alone.
            if (info.getProgress() == 0) {
                videoSize.setText("未下载");
                downSate.setImageResource(R.drawable.none_down);
            } else {
                videoSize.setText("暂停中");
                downSate.setImageResource(R.drawable.download_pause);
            }
            break;
        case  6:

            videoSize.setText("暂停中");
            downSate.setImageResource(R.drawable.download_pause);
            break;
        case 8:

            videoSize.setText("未下载");
            downSate.setImageResource(R.drawable.none_down);
            break;
        case 7:
            update();
            break;

    }
        } else {
            update();
        }

    }
    /**
     * Runs the callback first and then clears the cache, so the next getView calls inflate new
     * views instead of reusing the old ones.
     */
    public void update() {
        updataInterface.updata();
        mConvertViews.clear();
    }

    /**
     * notifyDataSetChanged makes the shown rows rerun getView, which applies the new mode to the
     * selection column.
     */
    public void setEditMode(int mode) {
        this.mEditMode = mode;
        notifyDataSetChanged();
    }

    public int getEditMode() {
        return mEditMode;
    }

}
