/*
 * Lists locally downloaded courses, shows how many finished downloads each one has, and lets the
 * user select and delete courses. Course rows come from the DownCourseInfo table. Finished
 * downloads come from the download SDK (status 4) and are tied to courses through OwnDownloadInfo
 * records, which match an SDK download id and carry the course id as thisId. The header's right
 * button switches between check and edit mode. In edit mode, row clicks, select-all and delete
 * update index and isSelectAll, and a confirmed delete removes rows from the adapter list and then
 * calls deletMessage to clear the SDK downloads and both tables. The view fields and onViewClicked
 * are wired by MineDownLoadedActivity_ViewBinding.
 */
package com.gardarix.app;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.adapter.DownCourseBaoAdapter;
import com.gardarix.course.greendao.DownCourseInfoDao;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.greendao.OwnDownloadInfoDao;
import com.gardarix.entity.DownCourseInfo;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:我的下载
 */
public class MineDownLoadedActivity extends BaseActivity {

    /**
     * Mode values passed to the adapter's setEditMode; updataEditMode flips between them.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;

    /**
     * Holds only SDK downloads with status 4; rebuilt in initDownloadFileInfos.
     */
    private List<DownloadInfo> downloadInfoList;
    /**
     * All link records, loaded once in initDownloadFileInfos; deletMessage also searches this same
     * snapshot.
     */
    private List<OwnDownloadInfo> ownDownloadInfoList;

    private int mEditMode = MYLIVE_MODE_CHECK;
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    RecyclerView listViewEd;
    TextView none;
    TextView chooseed;
    TextView tvSelectNum;
    TextView selectAll;
    TextView btnDelete;
    LinearLayout llMycollectionBottomDialog;
    LinearLayout rightLayout;
    private DownCourseBaoAdapter downCourseBaoAdapter;
    private List<DownCourseInfo> downCourseInfoList = new ArrayList<>();
    private boolean isSelectAll = false;//是否全选
    private boolean editorStatus = false;//编辑状态
    /**
     * Number of selected rows, kept in step with each row's isSelect flag by the click, select-all
     * and delete handlers.
     */
    private int index = 0;//选择的个数
    /**
     * Courses removed in the delete dialog, handed to deletMessage for deletion from storage.
     */
    private List<DownCourseInfo> courseIdList = new ArrayList<>();//多选课程bean集合
    /**
     * Link records whose download is finished; filled once by initDownloadFileInfos.
     */
    private List<OwnDownloadInfo> ownDownloadCourseList = new ArrayList<>();
    /**
     * Link records of the courses being deleted; filled by deletMessage.
     */
    private List<OwnDownloadInfo> thisCourseZhangList = new ArrayList<>();
    /**
     * Scratch counter, reset to 0 after each course is counted.
     */
    private int downedCount = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_down_loaded;
    }

    @Override
    protected void initComponent() {
        rightText.setText("编辑");
        titleText.setText(R.string.mine_download);
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        // The course rows must be loaded before initDownloadFileInfos runs, because it writes a
        // count into each of them.
        downCourseInfoList = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().loadAll();
        downCourseBaoAdapter = new DownCourseBaoAdapter(downCourseInfoList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        listViewEd.setLayoutManager(manager);
        listViewEd.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MineDownLoadedActivity.this,
                1, R.drawable.divider_bg, 0);
        listViewEd.addItemDecoration(dividerItemDecoration);
        listViewEd.setAdapter(downCourseBaoAdapter);
        initDownloadFileInfos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    /**
     * 从数据库获取已下载信息，并统计每门课程的已下载数
     */
    private void initDownloadFileInfos() {
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo> downloadFiles = DownloadManager.listDownloadInfo();
        downloadInfoList = new ArrayList<>();
        for (DownloadInfo downloadFile : downloadFiles) {
            // 4: 下载完成
            if (downloadFile.getStatus() == 4) {
                downloadInfoList.add(downloadFile);
            }
        }
        // Keeps only link records whose downloadId equals the id of a finished SDK download, so
        // unfinished downloads are not counted.
        for (int i = 0; i < downloadInfoList.size(); i++) {
            for (int j = 0; j < ownDownloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(j).getDownloadId().equals(downloadInfoList.get(i).getId())) {
                    ownDownloadCourseList.add(ownDownloadInfoList.get(j));
                }
            }
        }

        // Each course's count is the number of kept records whose thisId equals its courseId. For
        // example, a course with id 7 that has three records with thisId 7, two of them finished,
        // gets a count of 2.
        for (int i = 0; i < downCourseInfoList.size(); i++) {
            for (int j = 0; j < ownDownloadCourseList.size(); j++) {
                if (downCourseInfoList.get(i).getCourseId() == ownDownloadCourseList.get(j).getThisId()) {
                    downedCount++;
                }
            }
            downCourseInfoList.get(i).setDownCount(downedCount);
            downedCount = 0;
        }

        if (downCourseBaoAdapter != null) {
            downCourseBaoAdapter.notifyDataSetChanged();
        }
        // With no course rows, the list is hidden and the none view is shown instead.
        if (downCourseInfoList.size() == 0) {
            listViewEd.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
        } else {
            listViewEd.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addListener() {
        downCourseBaoAdapter.setOnItemClickListener(new DownCourseBaoAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, List<DownCourseInfo> myLiveList) {
                // Clicks outside edit mode do nothing here.
                if (editorStatus) {
                    DownCourseInfo myLive = myLiveList.get(pos);
                    if (!myLive.getIsSelect()) {
                        index++;
                        myLive.setIsSelect(true);
                        // Selecting the last unselected row turns select-all on. For example, with
                        // 3 rows and 2 already selected, the third click makes index 3 and the
                        // label reads 取消全选.
                        if (index == myLiveList.size()) {
                            isSelectAll = true;
                            selectAll.setText("取消全选");
                        }
                    } else {

                        myLive.setIsSelect(false);
                        index--;
                        // Deselecting any row always clears select-all.
                        isSelectAll = false;
                        selectAll.setText("全选");
                    }
                    setBtnBackground(index);
                    downCourseBaoAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Called by the binding class for the four clickable views; it chooses the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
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

    private void selectAllMain() {
        if (downCourseBaoAdapter == null) return;
        // Select-all sets every row's flag to the same value and sets index to the row count or to
        // 0, so the counter matches the flags.
        if (!isSelectAll) {
            for (int i = 0, j = downCourseBaoAdapter.getMyLiveList().size(); i < j; i++) {
                ((DownCourseInfo) downCourseBaoAdapter.getMyLiveList().get(i)).setIsSelect(true);
            }
            index = downCourseBaoAdapter.getMyLiveList().size();
            btnDelete.setEnabled(true);
            selectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0, j = downCourseBaoAdapter.getMyLiveList().size(); i < j; i++) {
                ((DownCourseInfo) downCourseBaoAdapter.getMyLiveList().get(i)).setIsSelect(false);
            }
            index = 0;
            btnDelete.setEnabled(false);
            selectAll.setText("全选");
            isSelectAll = false;
        }
        downCourseBaoAdapter.notifyDataSetChanged();
        setBtnBackground(index);
    }

    private void deleteVideo() {

        /*
        删除操作
         */
        if (index == 0) {
            // With nothing selected, no dialog is shown; the header button is disabled instead.
            rightText.setEnabled(false);
            return;
        }
        // The dialog is shown before its content is set, and the buttons are looked up after
        // setContentView. If the window or any of the three views is missing, the method returns
        // and the dialog stays open.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView tvMsg = (TextView) builder.findViewById(R.id.tv_msg);
        Button btnCancle = (Button) builder.findViewById(R.id.btn_cancle);
        Button btnSure = (Button) builder.findViewById(R.id.btn_sure);
        if (tvMsg == null || btnCancle == null || btnSure == null) {
            return;
        }
        // The message names a count only when more than one row is selected.
        if (index == 1) {
            tvMsg.setText("删除后不可恢复，是否删除该条目？");
        } else {
            tvMsg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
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

                //删除列表中选中的数据

                for (int i = downCourseBaoAdapter.getMyLiveList().size(); i > 0; i--) {
                    // The loop walks from the end, so removing a row does not shift the rows not
                    // yet visited.
                    DownCourseInfo myLive = (DownCourseInfo) downCourseBaoAdapter.getMyLiveList().get(i - 1);
                    if (myLive.getIsSelect()) {
                        courseIdList.add(myLive);
                        downCourseBaoAdapter.getMyLiveList().remove(myLive);
                        index = index - 1;
                    }
                }
                // deletMessage runs after the loop, so courseIdList already holds every selected
                // course.
                deletMessage();
                index = 0;
                setBtnBackground(index);
                // When no rows remain, the bottom bar is hidden; edit mode itself stays on.
                if (downCourseBaoAdapter.getMyLiveList().size() == 0) {
                    llMycollectionBottomDialog.setVisibility(View.GONE);
                }

                downCourseBaoAdapter.notifyDataSetChanged();
                builder.dismiss();
            }
        });

    }

    /**
     * 切换查看/编辑模式
     */
    private void updataEditMode() {
        // Leaving edit mode clears the counter, select-all and every row's flag, so re-entering
        // edit mode starts with nothing selected.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            rightText.setText("完成");
            llMycollectionBottomDialog.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            rightText.setText("编辑");
            llMycollectionBottomDialog.setVisibility(View.GONE);
            editorStatus = false;
            clearAll();
            for (int i = 0, j = downCourseBaoAdapter.getMyLiveList().size(); i < j; i++) {
                ((DownCourseInfo) downCourseBaoAdapter.getMyLiveList().get(i)).setIsSelect(false);
            }
        }
        downCourseBaoAdapter.setEditMode(mEditMode);
    }

    private void clearAll() {
        index = 0;
        isSelectAll = false;
        selectAll.setText("全选");
        setBtnBackground(0);
    }


    /**
     * The background is the same in both branches; only the enabled state and the text colour
     * depend on whether size is non-zero.
     */
    private void setBtnBackground(int size) {
        if (size != 0) {
            btnDelete.setBackgroundResource(R.drawable.blue_all);
            btnDelete.setEnabled(true);
            btnDelete.setTextColor(Color.WHITE);
        } else {
            btnDelete.setBackgroundResource(R.drawable.blue_all);
            btnDelete.setEnabled(false);
            btnDelete.setTextColor(ContextCompat.getColor(this, R.color.color_e5));
        }

    }

    public void deletMessage() {
        //删除本地课程

        /*
         * 流程：
         * 本地选中的课程id与课程关联表中的文件关联Id获取到
         * 删除下载管理中的下载id
         * 删除课程下载更新表
         * 删除课程关联表
         */
        showLoading(MineDownLoadedActivity.this);
        OwnDownloadInfoDao downloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        DownCourseInfoDao downCourseInfoDao = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao();
        List<DownloadInfo> downloadFiles = DownloadManager.listDownloadInfo();

        // Collects the link records whose thisId matches the courseId of a deleted course.
        for (int j = 0; j < courseIdList.size(); j++) {
            for (int i = 0; i < ownDownloadInfoList.size(); i++) {
                if (ownDownloadInfoList.get(i).getThisId() == courseIdList.get(j).getCourseId()) {
                    thisCourseZhangList.add(ownDownloadInfoList.get(i));
                }
            }
        }
        // A link record is deleted from its table only when its downloadId matches an entry in the
        // SDK's current list, and that SDK download is deleted with it.
        for (int j = 0; j < thisCourseZhangList.size(); j++) {
            for (int i = 0; i < downloadFiles.size(); i++) {
                if (thisCourseZhangList.get(j).getDownloadId().equals(downloadFiles.get(i).getId())) {
                    DownloadManager.delete(downloadFiles.get(i).getId());
                    downloadInfoDao.delete(thisCourseZhangList.get(j));
                }
            }
        }

        for (int i = 0; i < courseIdList.size(); i++) {
            downCourseInfoDao.delete(courseIdList.get(i));
        }
        // All steps run synchronously on the click's thread, between showLoading and
        // cancelLoading.
        cancelLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
