/*
 * Shows one course's downloads from the download SDK and lets the user start or stop, play, or
 * delete them. initDownloadFileInfos matches local database rows to SDK entries by download id,
 * keeps only this course's pairs, and refreshes the adapter, empty view and offline play list.
 * EventBus events, the adapter callback and every deletion path run that rebuild again. A
 * right-bar toggle switches between check mode, where taps act on a download, and edit mode, where
 * taps select rows for batch deletion. The network is checked when data loads, which decides
 * whether the download service starts.
 */
package com.gardarix.app;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.DownloadCourseActivity;
import com.gardarix.course.adapter.DownloadingAdapter;
import com.gardarix.course.greendao.DownCourseInfoDao;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.greendao.OwnDownloadInfoDao;
import com.gardarix.course.service.DownloadEvent;
import com.gardarix.course.service.ServiceEvent;
import com.gardarix.entity.DownCourseInfo;
import com.gardarix.entity.LocalVideoBean;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.utils.IToast;
import com.gardarix.utils.ListSortUtil;
import com.gardarix.utils.MyDownLoadService;
import com.gardarix.utils.NetWorkUtils;
import com.gardarix.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Layout comes from initContentView and view fields are filled by the generated binding before
 * initComponent runs; the course id arrives through the launching intent.
 */
public class DownLoadedActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    LinearLayout addMoreCourse;
    TextView rightText;
    LinearLayout rightLayout;
    NoScrollListView listView;
    TextView chooseed;
    TextView tvSelectNum;
    TextView selectAll;
    TextView btnDelete;
    LinearLayout llMycollectionBottomDialog;
    TextView none;

    /**
     * Built once on first use by showNetDialog and reused afterwards.
     */
    private Dialog dialog;
    /**
     * Read from the intent in initComponent, falling back to 0 when the extra is absent.
     */
    private int courseId;
    private String courseName;
    private List<DownloadInfo> downloadInfoList;
    private List<OwnDownloadInfo> ownDownloadInfoList;
    private List<DownloadInfo> downloadInfoingList;
    /**
     * The four thisCourse lists are the same objects the adapter holds, so they are cleared and
     * refilled in place and must never be reassigned.
     */
    private List<DownloadInfo> thisCourseSdkedList = new ArrayList<>();
    private List<OwnDownloadInfo> thisCourseDownedList = new ArrayList<>();
    private List<DownloadInfo> thisCourseSdkingList = new ArrayList<>();
    private List<OwnDownloadInfo> thisCourseDowningList = new ArrayList<>();
    private List<DownCourseInfo> courseBaoList = new ArrayList<>();
    /**
     * Finished lessons of this course, rebuilt on each refresh and handed to the local player.
     */
    private List<LocalVideoBean> urlList = new ArrayList<>();
    /**
     * Rows chosen in the confirm handler of deleteVideo, consumed by deletMessage.
     */
    private List<OwnDownloadInfo> courseIdList = new ArrayList<>();
    private DownloadingAdapter downloadingAdapter;
    private boolean isSelectAll = false;
    private boolean editorStatus = false;
    /**
     * Count of currently selected rows in edit mode; it drives the delete button state and the
     * prompt text.
     */
    private int index = 0;
    /**
     * Holds MYLIVE_MODE_CHECK or MYLIVE_MODE_EDIT and is mirrored into the adapter by
     * updataEditMode.
     */
    private int mEditMode;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;

    @Override
    protected void initComponent() {
        // Registration here is paired with unregister in onDestroy; onEvent can fire any time in
        // between.
        EventBus.getDefault().register(this);
        rightText.setText("编辑");
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        courseId = getIntent().getIntExtra("courseId", 0);
        courseName = getIntent().getStringExtra("courseName");
        titleText.setText(courseName);
        // The adapter keeps references to the running and row lists, which stay empty until
        // initData fills them.
        downloadingAdapter = new DownloadingAdapter(DownLoadedActivity.this, thisCourseSdkingList, thisCourseDowningList, courseId);
        listView.setAdapter(downloadingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceEvent event) {
        // The adapter applies every service event first; only type 4 also rebuilds the lists from
        // the database and SDK.
        downloadingAdapter.updateData(event);
        if (event.getType() == 4){
            initDownloadFileInfos();
        }
    }

    public void showNetDialog(String content) {
        try {
            // The message text is applied only when the dialog is first built, so later calls
            // reuse the first text.
            if (dialog == null) {
                dialog = new Dialog(DownLoadedActivity.this, R.style.custom_dialog);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.dialog_change_phone);
                ((TextView) dialog.findViewById(R.id.text)).setText(content);
                dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm restarts only the first download of this course, if any exists.
                        if (!thisCourseSdkingList.isEmpty()) {
                            DownloadManager.start(thisCourseSdkingList.get(0).getId());
                        }
                        dialog.dismiss();
                    }
                });

            }
            dialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
        initDownloadFileInfos();
        // Mobile data shows a prompt and pauses every download; no network only shows a prompt;
        // any other type starts the download service for this course with an empty download id.
        if (NetWorkUtils.getNetWorkType(this).equals("手机网络连接")) {
            showNetDialog("当前网络为移动数据，是否继续下载");
            DownloadManager.pauseAll();
        } else if (NetWorkUtils.getNetWorkType(this).equals("网络已断开")) {
            showNetDialog("当前网络不可用,请检查网络");
        } else {
            Intent intent = new Intent(getApplication(), MyDownLoadService.class);
            intent.putExtra("courseId", courseId);
            intent.putExtra("downId", "");
            startService(intent);
        }
    }

    private void initDownloadFileInfos() {
        thisCourseDownedList.clear();
        thisCourseDowningList.clear();
        thisCourseSdkingList.clear();
        thisCourseSdkedList.clear();
        urlList.clear();
        // Rows saved locally, across all courses.
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo> downloadInfoList = DownloadManager.listDownloadInfo();
        downloadInfoingList = new ArrayList<>();//下载中的视频列表
        // Copied into a new list so later work does not iterate the list the SDK returned.
        for (DownloadInfo downloadInfo : downloadInfoList) {
            downloadInfoingList.add(downloadInfo);
        }
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            for (int j = 0; j < downloadInfoingList.size(); j++) {
                // A pair is kept only when the ids match and the row belongs to this course, and
                // it is added to both lists at once, so index i in each refers to the same
                // download until the sort below.
                if (ownDownloadInfoList.get(i).getDownloadId().equals(downloadInfoingList.get(j).getId()) && (ownDownloadInfoList.get(i).getThisId() == courseId)) {
                    thisCourseDowningList.add(ownDownloadInfoList.get(i));//获得当前课程下所有视频年列表
                    thisCourseSdkingList.add(downloadInfoingList.get(j));
                }
            }
        }
        for (int i = 0; i < thisCourseSdkingList.size(); i++) {
            if (thisCourseSdkingList.get(i).getStatus() == 4) {
                thisCourseSdkedList.add(thisCourseSdkingList.get(i));
            }//只有status位4的，才是下载完成状态
            // Copies the row at position i into the finished list when some SDK entry at j carries
            // its download id and the SDK entry at i has status 4.
            for (int j = 0; j < thisCourseDowningList.size(); j++) {
                if (thisCourseDowningList.get(i).getDownloadId().equals(thisCourseSdkingList.get(j).getId())
                        && thisCourseSdkingList.get(i).getStatus() == 4) {
                    thisCourseDownedList.add(thisCourseDowningList.get(i));
                }
            }
        }
        // Only the row lists are sorted, after pairing, so from here on rows and SDK entries must
        // be matched by download id, not by index, as the tap and delete handlers do.
        Collections.sort(thisCourseDowningList, new ListSortUtil());

        Collections.sort(thisCourseDownedList, new ListSortUtil());
        // When no running download is left for this course, every stored course record with this
        // id is deleted and the empty view replaces the list.
        if (thisCourseDowningList.size() == 0) {
            DownCourseInfoDao downCourseInfoDao = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao();
            courseBaoList = downCourseInfoDao.loadAll();
            for (int i = 0; i < courseBaoList.size(); i++) {
                if (courseBaoList.get(i).getCourseId() == courseId) {
                    downCourseInfoDao.delete(courseBaoList.get(i));
                }
            }
            listView.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);

        }else {
            listView.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
        downloadingAdapter.notifyDataSetChanged();
        // Builds one play entry per finished row; size stays 0 unless a finished SDK entry with
        // the same download id is found, and the last match wins.
        for (int i = 0; i < thisCourseDownedList.size(); i++) {

            String name = thisCourseDownedList.get(i).getName();
            int breakTime = thisCourseDownedList.get(i).getBreakTime();
            int kpointId = thisCourseDownedList.get(i).getKpointId();
            String type = thisCourseDownedList.get(i).getType();
            String imageUrl = thisCourseDownedList.get(i).getImageUrl();
            int thisId = thisCourseDownedList.get(i).getThisId();
            long size = 0;
            for (int j = 0; j < thisCourseSdkedList.size(); j++) {
                if (thisCourseDownedList.get(i).getDownloadId().equals(thisCourseSdkedList.get(j).getId())) {
                    size = thisCourseSdkedList.get(j).getSize();
                }
            }
            urlList.add(new LocalVideoBean(name, kpointId, breakTime, type, thisId, imageUrl, size));
        }
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            // Position comes from the long-pressed row; the single menu item added in addListener
            // is treated as delete.
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int curPos = menuInfo.position;
            OwnDownloadInfo ownDownloadInfo = downloadingAdapter.getItem(curPos);
            DownloadInfo downloadInfo = null;
            for (int i = 0; i < thisCourseSdkingList.size(); i++) {
                if (ownDownloadInfo.getDownloadId().equals(thisCourseSdkingList.get(i).getId())) {
                    downloadInfo = thisCourseSdkingList.get(i);
                }
            }
            // The database row goes first, then the delete event is posted, then the SDK entry is
            // removed, and the lists are rebuilt last so the screen no longer shows the row.
            GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().delete(ownDownloadInfo);
            EventBus.getDefault().post(new DownloadEvent(downloadInfo, 3, courseId));
            DownloadManager.delete(downloadInfo.getId());

            IToast.makeText(this, "删除成功");

            initDownloadFileInfos();
        }catch (Exception e){

        }

        // Returning false leaves the menu event open to other handlers.
        return false;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_down_loaded;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.list_view) {
            // Edit mode 0 is MYLIVE_MODE_CHECK, where a tap acts on the row's download. Status 3
            // stops it and posts event 2. Status 4 plays the finished lessons offline. Every other
            // status posts event 1.
            if (downloadingAdapter.getEditMode() == 0) {
                OwnDownloadInfo ownDownloadInfo = downloadingAdapter.getItem(position);
                DownloadInfo downloadInfo = null;
                for (int i = 0; i < thisCourseSdkingList.size(); i++) {
                    if (ownDownloadInfo.getDownloadId().equals(thisCourseSdkingList.get(i).getId())) {
                        downloadInfo = thisCourseSdkingList.get(i);
                    }
                }
                if (downloadInfo.getStatus() == 3) {
                    DownloadManager.stop(downloadInfo.getId());
                    EventBus.getDefault().post(new DownloadEvent(downloadInfo, 2, courseId));

                } else if (downloadInfo.getStatus() == 6) {
                    EventBus.getDefault().post(new DownloadEvent(downloadInfo, 1, courseId));
                } else if (downloadInfo.getStatus() == 4) {
                    if (urlList.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(this, PlayLocalCourseActivity.class);
                    intent.putExtra("list", new ArrayList<>(urlList));
                    intent.putExtra("kpointId", ownDownloadInfo.getKpointId());
                    startActivity(intent);
                } else if (downloadInfo.getStatus() == 5) {
                    EventBus.getDefault().post(new DownloadEvent(downloadInfo, 1, courseId));
                } else {
                    EventBus.getDefault().post(new DownloadEvent(downloadInfo, 1, courseId));
                }


            } else if (editorStatus) {
                OwnDownloadInfo vaLiveBean = downloadingAdapter.getMyLiveList().get(position);
                if (!vaLiveBean.getIsSelect()) {
                    index++;
                    vaLiveBean.setIsSelect(true);
                    if (index == downloadingAdapter.getMyLiveList().size()) {
                        isSelectAll = true;
                        selectAll.setText("取消全选");
                    }
                } else {
                    vaLiveBean.setIsSelect(false);
                    index--;
                    isSelectAll = false;
                    selectAll.setText("全选");
                }
                setBtnBackground(index);
                downloadingAdapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    protected void addListener() {
        // The activity itself handles taps through onItemClick.
        listView.setOnItemClickListener(this);
        listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.add(100, 0, 0, "删除");
            }
        });

        // The adapter calls back here to force a full rebuild of the lists.
        downloadingAdapter.setUpdataInterface(new DownloadingAdapter.Updata() {
            @Override
            public void updata() {
                initDownloadFileInfos();
            }
        });
    }


    /**
     * Receives the clicks wired by the generated binding for the back, add-course, edit toggle,
     * select-all and delete views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.load_more_course:
                Intent intent = new Intent(this, DownloadCourseActivity.class);
                intent.putExtra("id",courseId);
                startActivity(intent);
                break;
            case R.id.right_layout:
                updataEditMode();
                break;

            case R.id.select_all:
                selectAllMain();
                break;
            case R.id.btn_delete:
                deleteVideo();
                break;

        }
    }

    private void updataEditMode() {
        int editMode = mEditMode;
        // Flips between the two modes; any value other than MYLIVE_MODE_CHECK goes to check mode.
        editMode = (editMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        mEditMode = editMode;
        if (editMode == MYLIVE_MODE_EDIT) {

            rightText.setText("完成");
            llMycollectionBottomDialog.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            rightText.setText("编辑");
            llMycollectionBottomDialog.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode hides the bottom bar, resets select-all and the delete button, and
            // clears every row's selection flag.
            clearAll();
            int count = downloadingAdapter.getMyLiveList().size();
            for (int i = 0; i < count; i++) {
                OwnDownloadInfo vaLiveBean = downloadingAdapter.getMyLiveList().get(i);
                vaLiveBean.setIsSelect(false);
            }
        }
        downloadingAdapter.setEditMode(mEditMode);
    }

    private void clearAll() {
        isSelectAll = false;
        selectAll.setText("全选");
        setBtnBackground(0);
    }

    /**
     * The background is the same in both cases; only the enabled state and text color show whether
     * anything is selected.
     */
    private void setBtnBackground(int num) {

        if (num != 0) {
            btnDelete.setBackgroundResource(R.drawable.blue_all);
            btnDelete.setEnabled(true);
            btnDelete.setTextColor(Color.WHITE);
        } else {
            btnDelete.setBackgroundResource(R.drawable.blue_all);
            btnDelete.setEnabled(false);
            btnDelete.setTextColor(ContextCompat.getColor(this, R.color.color_e5));
        }
    }

    private void selectAllMain() {
        if (downloadingAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            int count = downloadingAdapter.getMyLiveList().size();
            for (int i = 0; i < count; i++) {
                OwnDownloadInfo vaLiveBean = downloadingAdapter.getMyLiveList().get(i);
                vaLiveBean.setIsSelect(true);
            }
            // Select-all sets index to the full row count, so a later single tap in onItemClick
            // decrements from there.
            index = downloadingAdapter.getMyLiveList().size();
            btnDelete.setEnabled(true);
            selectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            int count = downloadingAdapter.getMyLiveList().size();
            for (int i = 0; i < count; i++) {
                OwnDownloadInfo vaLiveBean = downloadingAdapter.getMyLiveList().get(i);
                vaLiveBean.setIsSelect(false);
            }
            index = 0;
            btnDelete.setEnabled(false);
            selectAll.setText("全选");
            isSelectAll = false;
        }
        downloadingAdapter.notifyDataSetChanged();
        setBtnBackground(index);
    }

    private void deleteVideo() {
        // With nothing selected no dialog is shown and the right-bar text is disabled.
        if (index == 0) {
            rightText.setEnabled(false);
            return;
        } else {
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            // Shown before the content view is replaced, so the custom layout takes the place of
            // the dialog's default content.
            builder.show();
            if (builder.getWindow() == null) {
                return;
            }
            builder.getWindow().setContentView(R.layout.pop_user);
            TextView msg = (TextView) builder.findViewById(R.id.tv_msg);
            Button btnCancle = (Button) builder.findViewById(R.id.btn_cancle);
            Button btnSure = (Button) builder.findViewById(R.id.btn_sure);
            if (msg == null || btnCancle == null || btnSure == null) {
                return;
            }

            // The prompt names the count when more than one row is selected.
            if (index == 1) {
                msg.setText("删除后不可恢复，是否删除该条目？");
            } else {
                msg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
            }
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
            btnSure.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {

                             // 多选操作
                             courseIdList.clear();
                             int count = downloadingAdapter.getMyLiveList().size();

                             // Walks from the end so removing a row never shifts rows not yet
                             // visited; with 3 rows and rows 0 and 2 selected, i=3 removes index
                             // 2, i=2 keeps index 1, i=1 removes index 0.
                             for (int i = count; i > 0; i--) {
                                 OwnDownloadInfo vaLiveBean = downloadingAdapter.getMyLiveList().get(i - 1);
                                 if (vaLiveBean.getIsSelect()) {
                                     courseIdList.add(vaLiveBean);
                                     downloadingAdapter.getMyLiveList().remove(vaLiveBean);
                                     index--;
                                 }
                             }
                             // Deletes the collected rows from storage and the SDK before the
                             // selection count is reset.
                             deletMessage();

                             index = 0;
                             setBtnBackground(index);
                             // With no rows left the bottom bar is hidden, but edit mode itself
                             // stays on.
                             if (downloadingAdapter.getMyLiveList().size() == 0) {//没有数据，隐藏底部
                                 llMycollectionBottomDialog.setVisibility(View.GONE);
                             }
                             downloadingAdapter.notifyDataSetChanged();
                             builder.dismiss();
                         }
            });
        }
    }
    /**
     * Runs on the calling thread between showLoading and cancelLoading, then rebuilds the lists.
     */
    public void deletMessage() {
        showLoading(this);
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        DownCourseInfoDao downCourseInfoDao = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao();
        List<DownloadInfo> downloadInfoList = DownloadManager.listDownloadInfo();
        for (int i = 0; i < courseIdList.size(); i++) {
            for (int j = 0; j < downloadInfoList.size(); j++) {
                // A row and its SDK entry are removed only when an SDK entry with the same
                // download id exists; selected rows without one stay in the database.
                if (courseIdList.get(i).getDownloadId().equals(downloadInfoList.get(j).getId())) {
                    DownloadManager.delete(downloadInfoList.get(j).getId());
                    ownDownloadInfoDao.delete(courseIdList.get(i));
                }
            }
        }

        cancelLoading();
        initDownloadFileInfos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onEvent from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);

    }
}
