/*
 * Static helpers shared by the download tests. clear() resets the koo96 and bokecc download
 * managers, the service's running list and the greenDAO tables, then initialises the koo96 manager
 * again and runs the main looper. queued() and downloaded() build the state DownloadCourseActivity
 * leaves behind: a koo96 task, an OwnDownloadInfo record and one DownCourseInfo row per course.
 * status(), record() and koo96File() read results back, with status 6 meaning waiting, 4
 * downloaded and 0 no koo96 entry.
 */
package com.gardarix.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.gardarix.Backend;
import com.gardarix.course.greendao.DaoSession;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.greendao.OwnDownloadInfoDao;
import com.gardarix.course.service.DownLoadInfoManager;
import com.gardarix.course.video.Const96k;
import com.gardarix.entity.DownCourseInfo;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.utils.Address;
import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Set-up and reading for the download tests: empty download queues and records, the network,
 * lessons queued or downloaded as DownloadCourseActivity leaves them, list rows.
 */
final class Downloads {
    static final String COURSE1 = "高效团队建设";

    /** Both download queues, the service's running list and the download records emptied. */
    static void clear() {
        // The listener is cleared first, so no listener left by an earlier screen receives the
        // deletions below.
        DownloadManager.setOnDownloadStatusChangedListener(null);
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            DownloadManager.delete(info.getId());
        }
        // Bokecc tasks are deleted by title, not by an id.
        for (VodDownloadManager.DownloadTask task : VodDownloadManager.getInstance().getDownloadList()) {
            VodDownloadManager.getInstance().delete(task.getTitle());
        }
        DownLoadInfoManager.getIns().clearAll();
        DaoSession session = GreenDaoManager.getInstance().getSession();
        session.getOwnDownloadInfoDao().deleteAll();
        session.getDownCourseInfoDao().deleteAll();
        // Clearing the session's identity scope makes later queries read the emptied tables
        // instead of cached entities.
        session.clear();
        // Init runs after the queue is emptied; an init error fails the test through
        // AssertionError, and idle() lets the init finish on the main looper.
        DownloadManager.init(Const96k.DOWNLOAD_PATH, new DownloadManager.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        idle();
    }

    /** The active network: a ConnectivityManager.TYPE_*, or -1 for none. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type leaves no active network; otherwise a connected network of that type is
        // reported, with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A video lesson queued and waiting (status 6) with its record and its course's row. */
    static OwnDownloadInfo queued(int courseId, String courseName, int kpointId, String name, int sort) {
        // The task is added and stopped at once, so it sits waiting; idle() lets the manager
        // process the stop.
        String id = DownloadManager.add("v" + kpointId, 1, 10);
        DownloadManager.stop(id);
        idle();
        // The title joins course and lesson names with "&", the type is VIDEO and the cover path
        // is relative to the image host.
        OwnDownloadInfo info = new OwnDownloadInfo(null, id, courseName + "&" + name, kpointId, 0, 0,
                "v" + kpointId, "/files/logo.png", sort, "VIDEO", courseId, 0);
        DaoSession session = GreenDaoManager.getInstance().getSession();
        session.getOwnDownloadInfoDao().insert(info);
        // The course row is inserted only if none exists for courseId, so several lessons of one
        // course share a single row.
        if (session.getDownCourseInfoDao().queryBuilder().where(
                com.gardarix.course.greendao.DownCourseInfoDao.Properties.CourseId.eq(courseId)).list().isEmpty()) {
            session.getDownCourseInfoDao().insert(new DownCourseInfo(null, courseId, courseName, 4,
                    Address.IMAGE_NET + "/files/logo.png"));
        }
        return info;
    }

    /** A video lesson downloaded (status 4) with its record. */
    static OwnDownloadInfo downloaded(int courseId, String courseName, int kpointId, String name, int sort) throws Exception {
        final OwnDownloadInfo info = queued(courseId, courseName, kpointId, name, sort);
        // Starting the stopped task and polling for status 4 turns a waiting fixture into a
        // finished download.
        DownloadManager.start(info.getDownloadId());
        Backend.waitFor(() -> status(info) == 4);
        return info;
    }

    static int status(OwnDownloadInfo record) {
        // Linear scan of the koo96 list by download id; a record with no koo96 entry gives 0.
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            if (info.getId().equals(record.getDownloadId())) {
                return info.getStatus();
            }
        }
        return 0;
    }

    static OwnDownloadInfo record(int kpointId) {
        // unique() returns null when no record has this kpoint and fails when there are several,
        // so a duplicate record breaks any test that calls it.
        return GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).unique();
    }

    /** The first line of a downloaded file. */
    static String firstLine(File file) throws Exception {
        // ISO-8859-1 decodes any byte, and only the text before the first newline is returned; an
        // empty file gives an empty string.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).split("\n")[0];
    }

    static File koo96File(String downloadId) {
        // The id is appended directly to DOWNLOAD_PATH, with no separator added.
        return new File(Const96k.DOWNLOAD_PATH + downloadId);
    }

    /** A tap on a view bound by ButterKnife, which ignores taps until the looper has run once more. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs every task already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
