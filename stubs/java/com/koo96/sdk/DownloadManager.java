package com.koo96.sdk;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.gardarix.utils.Address;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 96K SDK's DownloadManager (the SDK is not available here): a real download
 * queue kept in memory. add() queues an entry, start() fetches its file over HTTP on a thread of
 * its own (several may run at once; the app's service runs one), stop() cancels the fetch, and
 * delete() drops the entry and its file. Status and progress (see DownloadInfo) are reported to
 * the status-changed listener on the main thread, at most once per 1% of progress.
 * <p>
 * Where the bytes come from: add(url, mode, quality) takes the app's url as is when it starts with
 * http:// or https://; a url starting with "/" is fetched from Address.HOST + url; anything else
 * is taken as a lesson id and fetched from Address.HOST + "/files/lesson/" + url + ".mp4"
 * (".mp3" for mode 3, audio). The file is written to the directory given to init (default
 * external storage + "/Download96K/"), named after the id, and becomes visible under that name
 * only when complete. A fetch restarts from the beginning after a stop. Nothing is kept across
 * process restarts.
 */
public class DownloadManager {
    static final int STATUS_ADDED = 2;
    static final int STATUS_DOWNLOADING = 3;
    static final int STATUS_FINISHED = 4;
    static final int STATUS_FAILED = 5;
    static final int STATUS_STOPPED = 6;
    static final int STATUS_DELETED = 7;

    private static final List<DownloadInfo> infos = new ArrayList<>();
    private static String dir;
    private static OnDownloadStatusChangedListener listener;

    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    public interface OnDownloadStatusChangedListener {
        void onDownloadStatusChanged(DownloadInfo downloadInfo);
    }

    /**
     * Sets the download directory, creating it, and then calls onComplete (or onError if the
     * directory cannot be made) at once, on the calling thread.
     */
    public static void init(String dir, OnDownloaderInitCompleteListener listener) {
        File folder = new File(dir);
        if (folder.isDirectory() || folder.mkdirs()) {
            synchronized (DownloadManager.class) {
                DownloadManager.dir = folder.getPath();
            }
            listener.onComplete();
        } else {
            listener.onError(new IOException("cannot create " + dir));
        }
    }

    public static synchronized void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener l) {
        listener = l;
    }

    /** The queue, oldest first; a new list holding the live entries. */
    public static synchronized List<DownloadInfo> listDownloadInfo() {
        return new ArrayList<>(infos);
    }

    /**
     * Queues url with status 2 and returns its id, url + "." + mode + "." + quality. An id already
     * queued is returned as it is.
     */
    public static synchronized String add(String url, int mode, int quality) {
        String id = url + "." + mode + "." + quality;
        if (find(id) == null) {
            infos.add(new DownloadInfo(id, url, mode));
        }
        return id;
    }

    /** Starts fetching the entry (status 3). Unknown, finished or running entries are left alone. */
    public static synchronized void start(String id) {
        DownloadInfo info = find(id);
        if (info == null || info.status == STATUS_FINISHED || info.worker != null) {
            return;
        }
        info.status = STATUS_DOWNLOADING;
        info.progress = 0;
        info.worker = new Fetch(info);
        info.worker.start();
        report(info);
    }

    /**
     * Cancels the entry's fetch; the entry is marked stopped (status 6) a moment later, on the
     * main thread, and until then reads as before (e.g. 3). The app's download service relies on
     * that: right after stopping an entry it looks for a waiting (6) one to start, which must not
     * be the entry just stopped. Finished entries are left alone; an entry started or deleted again
     * in the meantime is not marked.
     */
    public static synchronized void stop(String id) {
        final DownloadInfo info = find(id);
        if (info == null || info.status == STATUS_FINISHED) {
            return;
        }
        info.worker = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (DownloadManager.class) {
                    if (info.worker == null && infos.contains(info) && info.status != STATUS_FINISHED) {
                        info.status = STATUS_STOPPED;
                    }
                }
            }
        });
        report(info);
    }

    /** Stops every entry that is downloading. */
    public static synchronized void pauseAll() {
        for (DownloadInfo info : infos) {
            if (info.status == STATUS_DOWNLOADING) {
                stop(info.getId());
            }
        }
    }

    /** Cancels the entry, removes it and its file, and reports it once with status 7. */
    public static synchronized void delete(String id) {
        DownloadInfo info = find(id);
        if (info == null) {
            return;
        }
        info.worker = null;
        infos.remove(info);
        fileOf(info).delete();
        info.status = STATUS_DELETED;
        report(info);
    }

    private static DownloadInfo find(String id) {
        for (DownloadInfo info : infos) {
            if (info.getId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    private static synchronized boolean isCurrent(DownloadInfo info, Thread fetch) {
        return info.worker == fetch;
    }

    private static synchronized File fileOf(DownloadInfo info) {
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory().toString() + "/Download96K/";
        }
        return new File(dir, info.getId().replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    /** The HTTP address of an entry's file (see the class comment). */
    private static String sourceOf(DownloadInfo info) {
        if (info.url.startsWith("http://") || info.url.startsWith("https://")) {
            return info.url;
        }
        if (info.url.startsWith("/")) {
            return Address.HOST + info.url;
        }
        return Address.HOST + "/files/lesson/" + info.url + (info.mode == 3 ? ".mp3" : ".mp4");
    }

    /**
     * Posts the entry to the listener on the main thread. A report finding the same status and
     * progress as the one before it is dropped.
     */
    private static void report(final DownloadInfo info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnDownloadStatusChangedListener l;
                synchronized (DownloadManager.class) {
                    l = listener;
                }
                int status = info.status;
                int progress = info.progress;
                if (l == null || (status == info.reportedStatus && progress == info.reportedProgress)) {
                    return;
                }
                info.reportedStatus = status;
                info.reportedProgress = progress;
                l.onDownloadStatusChanged(info);
            }
        });
    }

    /** Fetches one entry's file; ends quietly once the entry no longer names it as its worker. */
    private static class Fetch extends Thread {
        private final DownloadInfo info;

        Fetch(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            // Each fetch writes its own part file, so a cancelled fetch that is still winding down
            // cannot disturb the next one.
            File part = new File(fileOf(info).getPath() + "." + getId() + ".part");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(sourceOf(info)).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " for " + sourceOf(info));
                }
                long length = connection.getContentLength();
                info.size = Math.max(length, 0);
                part.getParentFile().mkdirs();
                long done = 0;
                int reported = 0;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (!isCurrent(info, this)) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (length > 0) {
                            info.progress = (int) Math.min(9999, done * 10000 / length);
                            if (info.progress - reported >= 100) {
                                reported = info.progress;
                                report(info);
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                synchronized (DownloadManager.class) {
                    if (!isCurrent(info, this)) {
                        part.delete();
                        return;
                    }
                    File file = fileOf(info);
                    file.delete();
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    info.worker = null;
                    info.size = done;
                    info.progress = 10000;
                    info.status = STATUS_FINISHED;
                }
                report(info);
            } catch (IOException e) {
                part.delete();
                synchronized (DownloadManager.class) {
                    if (!isCurrent(info, this)) {
                        return;
                    }
                    info.worker = null;
                    info.status = STATUS_FAILED;
                }
                report(info);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
