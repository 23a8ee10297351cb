/*
 * Shows one course's lessons in an expandable list, lets the user pick audio and video lessons,
 * and queues the picked ones for download. initData reads the course id and getCourseDetails
 * fetches the course; on success it fills courseList, the adapter and the courseName, courseImg
 * and courseCount fields. Group clicks, child clicks and select-all flip each item's isSelect flag
 * and keep three parallel lists of id, sort and name in step. The download button passes every
 * selected item to addDownload, then sends one check request per listed id through downLoadVideo.
 * For a lesson not yet recorded, that request initialises DownloadManager with a listener whose
 * onComplete writes the course and download records, starts the download and starts
 * MyDownLoadService. Both download paths read fields set by the details response, so they depend
 * on that response having succeeded first.
 */
package com.gardarix.course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.DownloadConfig;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.gardarix.app.MyDownloadListActivity;
import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.adapter.DownloadListAdapter;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.greendao.OwnDownloadInfoDao;
import com.gardarix.course.video.Const96k;
import com.gardarix.entity.DownCourseInfo;
import com.gardarix.entity.EntityCourse;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.MyDownLoadService;
import com.gardarix.utils.SignUtil;
import com.gardarix.widget.NoScrollExpandableListView;
import com.orhanobut.logger.Logger;
import com.yzl.videomodule.download.utils.DataSet;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.greendao.query.Query;

/**
 * 下载课程的界面
 */
public class DownloadCourseActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, Const96k {
    /**
     * Widgets from activity_download_course. The shown code reads or changes titleText,
     * allChooseText, chooseImg and mListView, and onViewClicked dispatches on the view ids.
     */
    TextView rightText;
    TextView titleText;
    ImageView rightImage;
    LinearLayout rightLayout;
    LinearLayout backLayout;
    NoScrollExpandableListView mListView;
    TextView allChooseText;
    ImageView chooseImg;
    TextView downloadEdit;
    TextView download_list;
    TextView kongjian;

    /**
     * Created in getCourseDetails only after a successful details response, so it is null until
     * then. Select-all checks it for null before refreshing.
     */
    private DownloadListAdapter adapter;
    /**
     * Overwritten by every downLoadVideo response. When several check requests are in flight, this
     * field and breakTime hold whichever response came last.
     */
    private String fileType = "";//视频类型
    private EntityCourse entitygroup;
    private EntityCourse entitychild;
    /**
     * Scratch slot for the type of the item being examined. Only "VIDEO" and "AUDIO" items can be
     * selected.
     */
    private String selectType;
    private int breakTime;//断点时间
    private int courseId;
    private String courseName;
    private String courseImg;
    private int courseCount;//课程的总集数
    private int kpointId;
    /**
     * Top-level lessons from the server. An entry with an empty getChildKpoints() is selectable
     * itself; otherwise its children are the selectable items.
     */
    private List<EntityCourse> courseList = new ArrayList<>();
    private String kpointName;
    /**
     * kpointList, sortList and kpointNameList are parallel: index i of each describes the same
     * selected lesson. Handlers append to all three together and remove the same index from all
     * three, and the download loop reads index m from each.
     */
    private List<String> kpointList = new ArrayList<>();//课程知识点ID
    private List<String> sortList = new ArrayList<>();
    /**
     * Filled by initDownloadFileInfos, which splits the manager's entries by status.
     */
    private List<DownloadInfo> downloadInfoList;//已下载好的列表
    private List<DownloadInfo> downloadingList;//正在下载的列表
    private List<OwnDownloadInfo> ownDownloadInfoList;//包含所有类型的下载信息
    /**
     * Hold only the part after "&" of stored record names, which is the lesson name onComplete put
     * there.
     */
    private List<String> downLoadedNameList = new ArrayList<>();//存储下载好的视频名称的列表
    private List<String> downLoadingNameList = new ArrayList<>();//存储正在下载视频名称的临时列表
    /**
     * Set only by onGroupClick.
     */
    private int sort;//课程id对应的排序值

    private List<String> kpointNameList = new ArrayList<>();//存储这个专辑中所有选中的视频列表

    /**
     * Starts with an empty courseList so the handlers have a non-null list before the details
     * response replaces it.
     */
    @Override
    protected void initComponent() {
        courseList = new ArrayList<>();
        titleText.setText("下载列表");
    }

    /**
     * 获取已下载的视频文件和正在下载的视频文件的信息
     * 把当前存储的视频列表中包含的视频名称，拿出来存储到临时列表中
     */
    private void initDownloadFileInfos() {
        // Loads every stored download record and every entry the download manager reports, then
        // rebuilds both status lists from scratch.
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo> downloadInfoList1 = DownloadManager.listDownloadInfo();
        downloadInfoList = new ArrayList<>();
        downloadingList = new ArrayList<>();
        // Entries with status 4 go to downloadInfoList; every other status goes to
        // downloadingList.
        for (DownloadInfo downloadInfo : downloadInfoList1) {//判断视频是已下载，还是正在下载
            if (downloadInfo.getStatus() == 4) {
                downloadInfoList.add(downloadInfo);
            } else {
                downloadingList.add(downloadInfo);
            }
        }
        // Each manager entry is matched to stored records by download id. For a record named
        // "Algebra&Lesson 3", split gives two parts and "Lesson 3" is kept. A name with a second
        // "&" splits into three parts and is skipped.
        for (int i = 0; i < downloadingList.size(); i++) {
            for (int j = 0; j < ownDownloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(j).getDownloadId().equals(downloadingList.get(i).getId())) {
                    String[] str = ownDownloadInfoList.get(j).getName().split("&");
                    if (str.length == 2) {
                        downLoadingNameList.add(str[1]);
                    }
                }
            }
        }
        // Same matching for the status-4 entries, collecting their lesson names.
        for (int i = 0; i < downloadInfoList.size(); i++) {
            for (int j = 0; j < ownDownloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(j).getDownloadId().equals(downloadInfoList.get(i).getId())) {
                    String[] str = ownDownloadInfoList.get(j).getName().split("&");
                    if (str.length == 2) {
                        downLoadedNameList.add(str[1]);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the intent has no "id" extra, and the details request is then sent
        // with courseId 0.
        courseId = getIntent().getIntExtra("id", 0);
        getCourseDetails();
    }

    /**
     * 获取课程详情
     */
    private void getCourseDetails() {
        try {
            // Empties the current list before the reload; on success the field is replaced by the
            // response list.
            courseList.clear();
            showLoading(this);
            Map<String, String> params = new HashMap<>();
            // courseId is put after addSign returns, so it goes into whatever map addSign hands
            // back.
            params = SignUtil.getInstance().addSign(params);
            params.put("courseId", String.valueOf(courseId));
            ILog.i(Address.COURSE_INFO + "?" + params + "--------------- 课程详情");
            OkHttpUtils.post().params(params)
                    .url(Address.COURSE_INFO)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            cancelLoading();
                            try {
                                if (response.isSuccess()) {
                                    // courseName, courseImg and courseCount are read later by
                                    // addDownload and onComplete, so downloads started before this
                                    // succeeds lack them.
                                    courseName = response.getEntity().getCourse().getName();
                                    courseImg = response.getEntity().getCourse().getLogo();
                                    courseList = response.getEntity().getCourseKpoints();
                                    courseCount = response.getEntity().getCourse().getLessionnum();
                                    // The adapter is built on this same list object, so isSelect
                                    // changes made by the click handlers appear after
                                    // notifyDataSetChanged.
                                    adapter = new DownloadListAdapter(DownloadCourseActivity.this, courseList);
                                    mListView.setAdapter(adapter);
                                    // Opens the first group so its children are visible at once.
                                    mListView.expandGroup(0);

                                } else {
                                    IToast.makeText(DownloadCourseActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                                Logger.i(e.getMessage());
                                IToast.makeText(DownloadCourseActivity.this, "加载失败");
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        mListView.setOnChildClickListener(this);
        mListView.setOnGroupClickListener(this);
    }

    /**
     * Incremented once per downLoadVideo call and reset in onComplete when it reaches
     * kpointList.size().
     */
    private int count = 0;

    /**
     * 把视频加入下载队列
     */
    private void addDownload(String vid, String uniVideoName, boolean isVideo) {

        // Video items use mode 1 and audio items use mode 2. The video config below also passes 20
        // where the audio config passes 0.
        int downloadmode;
        if (!isVideo) {
            downloadmode = 2;
        } else {
            downloadmode = 1;
        }
        // uniVideoName is the lookup key here, so an item is not queued again if either manager
        // already knows that name. Two lessons with the same name are queued once.
        if (VodDownloadManager.getInstance().isExistDownloadInfo(uniVideoName) || DataSet.hasDownloadInfo(uniVideoName)) {
            return;
        }
        DownloadConfig downloadConfig;
        if (!isVideo) {
            // The cover URL is Address.IMAGE_NET followed by courseImg from the details response.
            downloadConfig = new DownloadConfig(vid, "", uniVideoName, downloadmode, 0, Address.IMAGE_NET + courseImg, 0, null, false);
        } else {
            downloadConfig = new DownloadConfig(vid, "", uniVideoName, downloadmode, 20, Address.IMAGE_NET + courseImg, 0, null, false);
        }
        VodDownloadManager.getInstance().insertDownload(downloadConfig);

    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_choose:
                // The select state lives in the label text: "全选" means nothing is selected in
                // bulk, and "取消全选" means select-all was applied.
                if (allChooseText.getText().toString().equals("全选")) {
                    allChooseText.setText("取消全选");
                    chooseImg.setImageResource(R.drawable.choose_course_per);
                    int groupLength = courseList.size();//课程章节的长度
                    for (int i = 0; i < groupLength; i++) {
                        //如果是没有下载项子项的课程
                        if (courseList.get(i).getChildKpoints().size() == 0) {
                            selectType = courseList.get(i).getCourseType();
                            // The single | evaluates both equals calls, but the result is the same
                            // as ||. Items that are already selected are left out of the three
                            // lists.
                            if ((TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) && !courseList.get(i).isSelect()) {
                                courseList.get(i).setSelect(true);
                                // Select-all skips points that are already selected, so a point
                                // that was picked earlier is not added twice.
                                kpointList.add(String.valueOf(courseList.get(i).getId()));
                                kpointNameList.add(courseList.get(i).getName());
                                sortList.add(String.valueOf(courseList.get(i).getSort()));
                            }

                        } else {
                            //该章节如果有子项的类型课程
                            for (int j = 0; j < courseList.get(i).getChildKpoints().size(); j++) {
                                selectType = courseList.get(i).getChildKpoints().get(j).getCourseType();
                                if ((TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) && !courseList.get(i).getChildKpoints().get(j).isSelect()) { //无法下载图文类型、PDF类型、试卷类型
                                    courseList.get(i).getChildKpoints().get(j).setSelect(true);
                                    kpointList.add(String.valueOf(courseList.get(i).getChildKpoints().get(j).getId()));
                                    sortList.add(String.valueOf(courseList.get(i).getChildKpoints().get(j).getSort()));
                                    kpointNameList.add(courseList.get(i).getChildKpoints().get(j).getName());
                                }
                            }
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                } else if (allChooseText.getText().toString().equals("取消全选")) {
                    allChooseText.setText("全选");
                    chooseImg.setImageResource(R.drawable.choose_course_nor);
                    int groupLength = courseList.size();//课程章节的长度
                    for (int i = 0; i < groupLength; i++) {
                        //如果是没有下载项子项的课程
                        if (courseList.get(i).getChildKpoints().size() == 0) {
                            selectType = courseList.get(i).getCourseType();
                            if (TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) {
                                courseList.get(i).setSelect(false);
                                kpointList.remove(String.valueOf(courseList.get(i).getId()));
                                sortList.remove(String.valueOf(courseList.get(i).getSort()));
                                kpointNameList.remove(courseList.get(i).getName());
                            }

                        } else {
                            //该章节如果有子项的类型课程
                            for (int j = 0; j < courseList.get(i).getChildKpoints().size(); j++) {
                                selectType = courseList.get(i).getChildKpoints().get(j).getCourseType();
                                if (TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) { //无法下载图文类型、PDF类型、试卷类型
                                    courseList.get(i).getChildKpoints().get(j).setSelect(false);
                                    kpointList.remove(String.valueOf(courseList.get(i).getChildKpoints().get(j).getId()));
                                    sortList.remove(String.valueOf(courseList.get(i).getChildKpoints().get(j).getSort()));
                                    kpointNameList.remove(courseList.get(i).getChildKpoints().get(j).getName());
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Clearing afterwards also removes entries that the value-based removes above
                    // did not match, so all three lists end up empty.
                    kpointList.clear();//再次清空
                    sortList.clear();
                    kpointNameList.clear();
                }
                break;
            case R.id.back_layout:
                this.finish();
                break;
            case R.id.download_list:
                // Opens the download list screen and closes this one.
                openActivity(MyDownloadListActivity.class);
                finish();
                break;
            case R.id.download_edit:
                // Uses the id list as the selection count. An empty list shows a prompt and queues
                // nothing.
                if (kpointList.size() == 0) {
                    IToast.makeText(this, "请勾选你想下载的课程吧");
                } else {
                    // First pass: walks the isSelect flags at both levels and gives each selected
                    // item to addDownload. Items whose type is "VIDEO" are queued as video; any
                    // other type is queued with the audio mode.
                    for (int m = 0; m < courseList.size(); m++) {
                        if (courseList.get(m).isSelect()) {
                            addDownload(courseList.get(m).getVideourl(), courseList.get(m).getName(), "VIDEO".equals(courseList.get(m).getCourseType()));
                        }
                        for (EntityCourse child : courseList.get(m).getChildKpoints()) {
                            if (child.isSelect()) {
                                addDownload(child.getVideourl(), child.getName(), "VIDEO".equals(child.getCourseType()));
                            }
                        }
                    }
                    // Second pass: one server check per selected id. Index m is read from all
                    // three parallel lists, so they must have equal length.
                    for (int m = 0; m < kpointList.size(); m++) {
                        downLoadVideo(kpointList.get(m), kpointNameList.get(m), sortList.get(m));
                    }
                    Toast.makeText(this, "已加入下载队列", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    //多选模式：每个课程章节中，视频下载的存储结构使用知识点的id

    /**
     * 点击子列
     *
     * @param parent
     * @param v
     * @param groupPosition
     * @param childPosition
     * @param id
     * @return
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Looks up the tapped child from courseList using the group and child positions the list
        // reports.
        entitygroup = courseList.get(groupPosition);
        entitychild = entitygroup.getChildKpoints().get(childPosition);
        kpointId = entitychild.getId();
        kpointName = entitychild.getName();
        selectType = entitychild.getCourseType();
        if (TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) {
            if (entitychild.isSelect()) {
                entitychild.setSelect(false);
                // indexOf returns the first match, and the same index is removed from all three
                // lists to keep them aligned. For example, ids [12, 15, 20] with 15 deselected
                // give index 1, and position 1 goes from each list.
                int index = kpointList.indexOf(String.valueOf(kpointId));
                if (index >= 0) {
                    kpointList.remove(index);
                    sortList.remove(index);
                    kpointNameList.remove(index);
                }
            } else {
                entitychild.setSelect(true);
                kpointList.add(String.valueOf(kpointId));
                sortList.add(String.valueOf(entitychild.getSort()));
                kpointNameList.add(kpointName);
            }
        } else if (TextUtils.equals(selectType, "PDF")) {
            IToast.makeText(this, "不能下载PDF");
        } else if (TextUtils.equals(selectType, "GRAPHIC")) {
            IToast.makeText(this, "不能下载图文");
        } else {
            IToast.makeText(this, "无效的视频");
        }
        adapter.notifyDataSetChanged();
        // Returning false leaves the click to the list's default handling.
        return false;
    }

    /**
     * 课程列表的点击事件
     *
     * @param parent
     * @param v
     * @param groupPosition
     * @param id
     * @return
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Same toggle as onChildClick, for a group whose own type is downloadable. The group's
        // sort goes through the sort field instead of being read inline.
        entitygroup = courseList.get(groupPosition);
        kpointId = entitygroup.getId();
        sort = entitygroup.getSort();
        kpointName = entitygroup.getName();
        selectType = entitygroup.getCourseType();
        if (TextUtils.equals(selectType, "VIDEO") | TextUtils.equals(selectType, "AUDIO")) {
            if (entitygroup.isSelect()) {
                entitygroup.setSelect(false);
                int index = kpointList.indexOf(String.valueOf(kpointId));
                if (index >= 0) {
                    kpointList.remove(index);
                    sortList.remove(index);
                    kpointNameList.remove(index);
                }
            } else {
                entitygroup.setSelect(true);
                kpointList.add(String.valueOf(kpointId));
                sortList.add(String.valueOf(sort));
                kpointNameList.add(kpointName);
            }
        } else if (TextUtils.equals(selectType, "PDF")) {
            IToast.makeText(this, "不能下载PDF");
        } else if (TextUtils.equals(selectType, "GRAPHIC")) {
            IToast.makeText(this, "不能下载图文");
        } else if (TextUtils.equals(selectType, "QUESTION")) {
            IToast.makeText(this, "不能下载试卷");
        }
        adapter.notifyDataSetChanged();
        // Returning false lets ExpandableListView still expand or collapse the group after the
        // selection toggle.
        return false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a loading indicator that a pending details request may still be showing.
        cancelLoading();
    }

    private String FILETYPE = "fileType";
    private String VIDEOURL = "videoUrl";
    private String COURSENAME = "courseName";
    private String COURSEIMG = "courseImg";

    /**
     * 批量下载
     *
     * @param kid      知识点id
     * @param ownName  传递的课程名称
     * @param strOrder 课程序列值
     */
    private void downLoadVideo(final String kid, final String ownName, final String strOrder) {
        // Counted when the request is sent, before any response returns.
        count++;
        Map<String, String> params = new HashMap<>();
        params = SignUtil.getInstance().addSign(params);
        params.put("kpointId", kid);
        ILog.i(Address.COURSE_CHECK_KPOINT + "?" + params + "---------------批量下载");
        OkHttpUtils.post().params(params).url(Address.COURSE_CHECK_KPOINT).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                // Only proceeds when the response's string form is non-empty.
                if (!TextUtils.isEmpty(response.toString())) {
                    try {
                        if (response.isSuccess()) {
                            EntityPublic entityPublic = response.getEntity();
                            // fileType and breakTime are stored on the activity and also handed
                            // to the listener. onComplete reads the listener's copy.
                            fileType = entityPublic.getFileType();
                            breakTime = entityPublic.getBreakpoint();//这里获得的是断点时间，
                            String videoUrl = entityPublic.getVideoUrl();
                            // A lesson with no video URL gets a message naming it, and no record
                            // or download is created.
                            if (TextUtils.isEmpty(videoUrl)) {
                                IToast.makeText(DownloadCourseActivity.this, ownName + " 无视频路径");
                                return;
                            }
                            Query<OwnDownloadInfo> queryBuilder = null;
                            OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
                            // The DownloadId suffix digits match the type code and the 10 that
                            // onComplete passes to DownloadManager.add for that type: 3 for audio,
                            // 1 for video.
                            if (fileType.equals("AUDIO")) {//这里查找的音频，使用eq来查找
                                queryBuilder = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoUrl + ".3.10")).build();
                            } else if (fileType.equals("VIDEO")) {
                                queryBuilder = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoUrl + ".1.10")).build();
                            }
                            // greenDAO's unique() returns null when nothing matches, so a null
                            // result means no stored record for this URL and type.
                            OwnDownloadInfo downInfo = queryBuilder.unique();
                            if (downInfo != null) {
                                IToast.makeText(DownloadCourseActivity.this, "视频已下载");
                            } else {
                                // The download record is written in the listener once the
                                // downloader has initialised. The listener carries this point's
                                // url, name, id, order, type and break time so they reach
                                // onComplete.
                                DownloadManager.init(Const96k.DOWNLOAD_PATH, new MyOnDownloaderInitCompleteListener(videoUrl, ownName, kid, courseId, strOrder, fileType, breakTime));
                            }
                        } else {
                            IToast.makeText(DownloadCourseActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        Logger.i(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_download_course;
    }

    /**
     * Holds one lesson's values from its check response, so each queued lesson keeps its own
     * values even though the outer fileType and breakTime are overwritten. It still reads
     * courseName, courseImg and courseCount from the activity.
     */
    private class MyOnDownloaderInitCompleteListener implements DownloadManager.OnDownloaderInitCompleteListener {

        private String videoUrl;
        private String kpointName;
        private String kpointId;
        private int courseId;
        private String sort;
        private String fileType;
        private int breakTime;

        public MyOnDownloaderInitCompleteListener(String videoUrl, String kpointName, String kid, int courseId, String strOrder, String fileType, int breakTime) {
            this.videoUrl = videoUrl;
            this.kpointName = kpointName;
            this.kpointId = kid;
            this.courseId = courseId;
            this.sort = strOrder;
            this.fileType = fileType;
            this.breakTime = breakTime;
        }

        @Override
        public void onComplete() {//初始化完成的时候回调这个方法
            boolean isHas = false;
            // Scans every stored course row for this courseId so each course gets only one
            // DownCourseInfo row, however many of its lessons are queued.
            List<DownCourseInfo> downCourseInfos = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().loadAll();
            for (int i = 0; i < downCourseInfos.size(); i++) {
                if (downCourseInfos.get(i).getCourseId() == courseId) {
                    isHas = true;
                }
            }
            if (!isHas) {
                DownCourseInfo downCourseInfo = new DownCourseInfo();
                downCourseInfo.setCourseId(courseId);
                downCourseInfo.setCoursename(courseName);
                downCourseInfo.setCoursename(courseName);
                downCourseInfo.setZhangCount(courseCount);
                downCourseInfo.setCoursePic(Address.IMAGE_NET + courseImg);
                GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().insert(downCourseInfo);
            }
            // For example, course "Algebra" and lesson "Lesson 3" give "Algebra&Lesson 3", which
            // initDownloadFileInfos splits back into the lesson name.
            String nameUnique = courseName + "&" + kpointName;

            OwnDownloadInfo downInfo = new OwnDownloadInfo();
            downInfo.setName(nameUnique);
            downInfo.setName(nameUnique);
            downInfo.setImageUrl(courseImg);
            // strOrder and kpointId came from String.valueOf on ints, so both parse back with
            // parseInt.
            downInfo.setSort(Integer.parseInt(sort));
            downInfo.setUrl(videoUrl);//服务器端的URL
            downInfo.setType(fileType);
            downInfo.setBreakTime(breakTime);
            downInfo.setKpointId(Integer.parseInt(kpointId));//单纯知识点的ID值
            downInfo.setThisId(courseId);
            downInfo.setStatus(0);
            String downId = "";
            // The video and audio type codes match the DownloadId suffixes used in the lookup in
            // downLoadVideo. For any other fileType, downId stays "".
            if (fileType.equals("VIDEO")) {
                downId = DownloadManager.add(videoUrl, 1, 10);
            } else if (fileType.equals("AUDIO")) {
                downId = DownloadManager.add(videoUrl, 3, 10);
            }
            DownloadManager.start(downId);
            // The service receives the new download id, and its courseId extra is always 0 here.
            Intent intent = new Intent(getApplication(), MyDownLoadService.class);
            intent.putExtra("downId", downId);
            intent.putExtra("courseId", 0);
            DownloadCourseActivity.this.startService(intent);
            // The id is set only after DownloadManager.add returns, so the stored record links to
            // the manager's entry. insertWithoutSettingPk inserts without assigning a key onto the
            // entity.
            downInfo.setDownloadId(downId);
            GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().insertWithoutSettingPk(downInfo);
            //下载的数量等于多选框中选中的课程的数量，则初始化count
            if (count == kpointList.size()) {
                count = 0;
            }
        }

        @Override
        public void onError(Exception e) {
            // Initialisation failure only shows a message, and no record is written for that
            // lesson.
            IToast.makeText(DownloadCourseActivity.this, "下载失败");
        }
    }
}
