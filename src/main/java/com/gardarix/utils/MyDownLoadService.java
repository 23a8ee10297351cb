/*
 * Runs downloads one at a time, keeping the tasks it started in DownLoadInfoManager's shared list,
 * capped at MAX_DOWNLOAD. When a slot frees, findWaitingDownLoadInfo picks the next waiting task
 * to fill it. Three inputs drive this: start intents carrying a courseId or a downId,
 * DownloadEvent posts received over EventBus on the main thread, and DownloadManager status
 * callbacks. onCreate registers for the last two and onDestroy unregisters, and each status change
 * is passed on as a ServiceEvent.
 */
package com.gardarix.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.service.DownLoadInfoManager;
import com.gardarix.course.service.DownloadEvent;
import com.gardarix.course.service.ServiceEvent;
import com.gardarix.entity.OwnDownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownLoadService extends Service implements
		DownloadManager.OnDownloadStatusChangedListener {

	public final static int MAX_DOWNLOAD = 1;// 当前最多同时下载的任务数
	/**
	 * Holds the course of the last start intent, and stays 0 until one arrives.
	 * onDownloadStatusChanged uses it to pick the next task.
	 */
	private int courseId = 0;

	public MyDownLoadService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 注册下载状态监听器
		DownloadManager.setOnDownloadStatusChangedListener(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DownloadManager.setOnDownloadStatusChangedListener(null);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky service restarted by the system may receive a null intent, which carries
		// nothing to act on.
		if (intent == null) {
			return Service.START_STICKY;
		}
		courseId = intent.getIntExtra("courseId", 0);
		if (courseId != 0) {
			DownloadInfo info = findWaitingDownLoadInfo(courseId);
			if (info != null) {
				// Only the head of the list counts as the running task. If the waiting task is a
				// different object, the head is stopped and untracked before the new task starts,
				// so the count stays at one.
				DownloadInfo tempInfo = DownLoadInfoManager.getIns().getList()
						.size() == 0 ? null : (DownloadInfo) DownLoadInfoManager.getIns()
						.getList().get(0);
				if (info != tempInfo) {
					if (tempInfo != null) {
						DownloadManager.stop(tempInfo.getId());
						DownLoadInfoManager.getIns().remove(tempInfo);
					}
					DownloadManager.start(info.getId());
					DownLoadInfoManager.getIns().add(info);
				}
			}
		} else {
			String id = intent.getStringExtra("downId");

			// With a free slot and a known id, the task starts. Otherwise, including when the slot
			// is taken, the id is stopped and removed from the list if it was tracked.
			if (DownLoadInfoManager.getIns().getList().size() < MAX_DOWNLOAD
					&& findDownLoadInfo(id) != null) {
				DownLoadInfoManager.getIns().add(findDownLoadInfo(id));
				DownloadManager.start(id);
			} else {
				DownloadManager.stop(id);
				DownloadInfo stopped = findDownLoadInfo(id);
				if (stopped != null && DownLoadInfoManager.getIns().getList().contains(stopped)) {
					DownLoadInfoManager.getIns().remove(stopped);
				}
			}
		}
		return Service.START_STICKY;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DownloadEvent event) {

		if (event == null) {
			return;
		}

		if (event.getType() == 1) {// 开始下载
			// The new task evicts the entry at index 0, so with a cap of one an explicit start
			// replaces the running task.
			if (DownLoadInfoManager.getIns().getList().size() >= MAX_DOWNLOAD) {
				DownloadInfo info = (DownloadInfo) DownLoadInfoManager.getIns().getList()
						.get(0);
				DownloadManager.stop(info.getId());
				DownLoadInfoManager.getIns().remove(info);
			}
			DownloadManager.start(event.getDownloadInfo().getId());
			DownLoadInfoManager.getIns().add(event.getDownloadInfo());
		}

		if (event.getType() == 2) {// 停止某个课程下的某个下载中的task
			// This local course id shadows the field, so the field read by later status callbacks
			// stays unchanged.
			long courseId = event.getCourseId();
			if (DownLoadInfoManager.getIns().getList()
					.contains(event.getDownloadInfo())) {
				DownloadManager.stop(event.getDownloadInfo().getId());
				DownLoadInfoManager.getIns().remove(event.getDownloadInfo());
			}
			DownloadInfo info = findWaitingDownLoadInfo(courseId);
			if (info != null) {
				if (DownLoadInfoManager.getIns().getList().size() < MAX_DOWNLOAD) {
					DownloadManager.start(info.getId());
					DownLoadInfoManager.getIns().add(info);
				}
			}
		}

		if (event.getType() == 3) {// 删除某个课程下的某个等待或者下载中的task
			long courseId = event.getCourseId();
			// Unlike type 2, this only untracks the task and does not call stop.
			if (DownLoadInfoManager.getIns().getList()
					.contains(event.getDownloadInfo())) {
				DownLoadInfoManager.getIns().remove(event.getDownloadInfo());
			}
			DownloadInfo info = findWaitingDownLoadInfo(courseId);
			if (info != null) {
				if (DownLoadInfoManager.getIns().getList().size() < MAX_DOWNLOAD) {
					DownloadManager.start(info.getId());
					DownLoadInfoManager.getIns().add(info);
				}
			}
		}

	}

	/**
	 * 查找下一个要下载的任务：优先本课程中按排序最靠前的状态为6的任务，
	 * 本课程没有时取其他课程的；本课程已有状态为3的任务时返回空
	 */
	private DownloadInfo findWaitingDownLoadInfo(long courseId) {
		// Joins the stored records with the manager's infos by download id and sorts matches into
		// three groups: this course with status 6, this course with status 3, and other courses
		// with status 6.
		List<OwnDownloadInfo> ownInfoList = GreenDaoManager.getInstance()
				.getSession().getOwnDownloadInfoDao().loadAll();
		List<DownloadInfo> allInfoList = DownloadManager.listDownloadInfo();
		List<DownloadInfo> downInfoList = new ArrayList<>();
		List<OwnDownloadInfo> ownDownList = new ArrayList<>();
		List<DownloadInfo> downingInfoList = new ArrayList<>();
		List<DownloadInfo> downOtherList = new ArrayList<>();
		for (int i = 0; i < ownInfoList.size(); i++) {
			for (int j = 0; j < allInfoList.size(); j++) {

				if (ownInfoList.get(i).getDownloadId()
						.equals(allInfoList.get(j).getId())
						&& ownInfoList.get(i).getThisId() == courseId
						&& allInfoList.get(j).getStatus() == 6) {
					downInfoList.add(allInfoList.get(j));
					ownDownList.add(ownInfoList.get(i));
					// Sorting after each add keeps ownDownList ascending by sort value, so the
					// loop below returns the lowest-sort match. For example, records A (sort 5)
					// and B (sort 2) give [B, A], and B's info is returned.
					Collections.sort(ownDownList, new ListSortUtil());
				}

				if (ownInfoList.get(i).getDownloadId()
						.equals(allInfoList.get(j).getId())
						&& ownInfoList.get(i).getThisId() == courseId
						&& allInfoList.get(j).getStatus() == 3) {
					downingInfoList.add(allInfoList.get(j));
				}
				if (ownInfoList.get(i).getDownloadId()
						.equals(allInfoList.get(j).getId())
						&& ownInfoList.get(i).getThisId() != courseId
						&& allInfoList.get(j).getStatus() == 6) {
					downOtherList.add(allInfoList.get(j));
				}
			}
		}

		// Any status-3 task in this course makes the result null. Otherwise a status-6 task of
		// this course comes first, and only without one is the first other-course task in load
		// order picked.
		if (downingInfoList.size() == 0) {
			if (downInfoList.size() == 0) {
				if (downOtherList.size() != 0) {
					return downOtherList.get(0);
				}
			} else {
				for (int n = 0; n < ownDownList.size(); n++) {

					for (int m = 0; m < downInfoList.size(); m++) {

						if (ownDownList.get(n).getDownloadId()
								.equals(downInfoList.get(m).getId())) {
							return downInfoList.get(m);
						}
					}
				}
			}
		}
		return null;
	}

	private DownloadInfo findDownLoadInfo(String id) {
		List<DownloadInfo> infos = DownloadManager.listDownloadInfo();
		for (DownloadInfo info : infos) {
			// Linear search that returns null when the manager has no info with this id.
			if (id.equals(info.getId())) {
				return info;
			}
		}
		return null;
	}

	@Override
	public void onDownloadStatusChanged(DownloadInfo downloadInfo) {

		// 如果当前某个下载任务下载完成
		if (downloadInfo.getStatus() == 4) {
			if (DownLoadInfoManager.getIns().getList().contains(downloadInfo)) {
				DownLoadInfoManager.getIns().remove(downloadInfo);
			}
			// Once a status-4 task leaves the list, the freed slot goes to the next waiting task
			// of the last intent's course.
			DownloadInfo info = findWaitingDownLoadInfo(courseId);
			if (info != null) {
				if (DownLoadInfoManager.getIns().getList().size() < MAX_DOWNLOAD) {
					DownloadManager.start(info.getId());
					DownLoadInfoManager.getIns().add(info);
				}
			}
		}
		// Posted for every status change, after any refill above.
		EventBus.getDefault().post(
				new ServiceEvent(downloadInfo, downloadInfo.getStatus()));
	}
}
