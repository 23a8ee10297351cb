package com.gardarix.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gardarix.adapter.PlayLocalCourseAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.greendao.OwnDownloadInfoDao;
import com.gardarix.course.video.Const96k;
import com.gardarix.entity.LocalVideoBean;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.utils.IToast;
import com.koo96.sdk.MediaServer;
import com.yzl.videomodule.player.PlayerView;

import org.json.JSONObject;

import java.util.List;

/**
 * Plays downloaded lessons from the device, no network needed (opened by DownLoadedActivity for a
 * finished download, extras "list" = the course's finished downloads, "kpointId" = the one to
 * play). A tap on a row plays that lesson. The position and the seconds watched go to the
 * lesson's download record (breakTime, loseTime), which MainActivity.onNetChange uploads.
 */
public class PlayLocalCourseActivity extends BaseActivity implements PlayLocalCourseAdapter.OnItemListener {
    private PlayerView videoView;
    private List<LocalVideoBean> list;
    private PlayLocalCourseAdapter adapter;
    private OwnDownloadInfo playing;//正在播放的下载记录
    private long startTime;//开始播放的位置(秒)

    @Override
    protected int initContentView() {
        return R.layout.activity_play_local_course;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initComponent() {
        videoView = (PlayerView) findViewById(R.id.video_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        list = (List<LocalVideoBean>) getIntent().getSerializableExtra("list");
        adapter = new PlayLocalCourseAdapter(list, this);
        adapter.setOnItemListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        videoView.setOnPlayerListener(new PlayerView.OnPlayerListener() {
            @Override
            public void onPrepared() {
                videoView.seekTo(startTime * 1000);
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onError(String msg) {
                IToast.makeText(PlayLocalCourseActivity.this, msg);
            }
        });
    }

    @Override
    protected void initData() {
        int kpointId = getIntent().getIntExtra("kpointId", 0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKpointId() == kpointId) {
                itemClick(i);
            }
        }
    }

    @Override
    protected void addListener() {
    }

    /**
     * Plays the lesson of row pos from its downloaded file, after keeping the time of the one
     * playing before.
     */
    @Override
    public void itemClick(int pos) {
        keepStudyTime();
        for (LocalVideoBean bean : list) {
            bean.setChoose(false);
        }
        list.get(pos).setChoose(true);
        adapter.notifyDataSetChanged();
        playing = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.KpointId.eq(list.get(pos).getKpointId())).build().unique();
        if (playing == null) {
            return;
        }
        startTime = playing.getBreakTime();
        videoView.setTitle(list.get(pos).getTitle());
        MediaServer.prepareLocalFileAsync(Const96k.DOWNLOAD_PATH + playing.getDownloadId(),
                "AUDIO".equals(playing.getType()) ? 3 : 1, 10, new MediaServer.OnPreparedListener() {
                    @Override
                    public void onPrepared(String path) {
                        videoView.setDataSourcePath(path);
                    }

                    @Override
                    public void onPrepared(JSONObject result) {
                    }

                    @Override
                    public void onError() {
                        IToast.makeText(PlayLocalCourseActivity.this, "文件不存在");
                    }
                });
    }

    /**
     * Adds the seconds watched since the start to the record's loseTime and keeps the position as
     * its breakTime.
     */
    private void keepStudyTime() {
        if (playing == null) {
            return;
        }
        long position = videoView.getCurrentPosition() / 1000;
        if (position > startTime) {
            playing.setLoseTime(playing.getLoseTime() + (int) (position - startTime));
            playing.setBreakTime((int) position);
            GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().update(playing);
        }
        playing = null;
    }

    @Override
    protected void onDestroy() {
        keepStudyTime();
        videoView.release();
        super.onDestroy();
    }
}
