package com.bokecc.sdk.mobile.download;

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
 * Stand-in for the CC video SDK's VodDownloadManager (the SDK is not available here): a real
 * download queue kept in memory, keyed by title. insertDownload queues a task (status 6,
 * waiting); one task at a time, oldest first, is fetched over HTTP on a background thread
 * (status 3, progress 0-100), ending finished (4) or, when the fetch fails, paused (5). pause,
 * resume and delete are for the download list screen (and tests). Queue changes are reported to
 * the listeners on the main thread, at most once per 1% of progress.
 * <p>
 * Where the bytes come from: the task of video id V is fetched from
 * Address.HOST + "/files/lesson/V.mp4" (".mp3" for mode 2, audio) and written to external storage
 * + "/CCDownload/", named after the title, the file appearing only when complete. A paused task
 * starts again from the beginning. Nothing is kept across process restarts.
 */
public class VodDownloadManager {
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_PAUSED = 5;
    public static final int STATUS_WAITING = 6;

    private static VodDownloadManager instance;

    private final List<DownloadTask> tasks = new ArrayList<>();
    private final List<OnQueueChangedListener> listeners = new ArrayList<>();
    private DownloadTask running;

    /** Told on the main thread whenever a task is added, removed or changes status or progress. */
    public interface OnQueueChangedListener {
        void onQueueChanged();
    }

    public static synchronized VodDownloadManager getInstance() {
        if (instance == null) {
            instance = new VodDownloadManager();
        }
        return instance;
    }

    /** Whether a task with this title is in the queue, in any status. */
    public synchronized boolean isExistDownloadInfo(String title) {
        return find(title) != null;
    }

    /** Queues the download as waiting; a title already queued is ignored. */
    public synchronized void insertDownload(DownloadConfig config) {
        if (find(config.title) != null) {
            return;
        }
        tasks.add(new DownloadTask(config));
        runNext();
        changed();
    }

    /** The queue, oldest first; a new list holding the live tasks. */
    public synchronized List<DownloadTask> getDownloadList() {
        return new ArrayList<>(tasks);
    }

    /** Pauses a waiting or downloading task (its fetch is cancelled). */
    public synchronized void pause(String title) {
        DownloadTask task = find(title);
        if (task == null || task.status == STATUS_FINISHED || task.status == STATUS_PAUSED) {
            return;
        }
        if (task == running) {
            running = null;
        }
        task.status = STATUS_PAUSED;
        task.progress = 0;
        runNext();
        changed();
    }

    /** Puts a paused task back in the queue as waiting. */
    public synchronized void resume(String title) {
        DownloadTask task = find(title);
        if (task == null || task.status != STATUS_PAUSED) {
            return;
        }
        task.status = STATUS_WAITING;
        runNext();
        changed();
    }

    /** Cancels and removes a task and deletes its file. */
    public synchronized void delete(String title) {
        DownloadTask task = find(title);
        if (task == null) {
            return;
        }
        if (task == running) {
            running = null;
        }
        tasks.remove(task);
        task.getFile().delete();
        runNext();
        changed();
    }

    public synchronized void addOnQueueChangedListener(OnQueueChangedListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeOnQueueChangedListener(OnQueueChangedListener listener) {
        listeners.remove(listener);
    }

    private DownloadTask find(String title) {
        for (DownloadTask task : tasks) {
            if (task.getTitle().equals(title)) {
                return task;
            }
        }
        return null;
    }

    /** Starts the oldest waiting task when nothing is being fetched. */
    private void runNext() {
        if (running != null) {
            return;
        }
        for (DownloadTask task : tasks) {
            if (task.status == STATUS_WAITING) {
                running = task;
                task.status = STATUS_DOWNLOADING;
                task.progress = 0;
                new Fetch(task).start();
                return;
            }
        }
    }

    private synchronized boolean isRunning(DownloadTask task) {
        return running == task;
    }

    /** Ends the running task with status and starts the next one. */
    private synchronized void finish(DownloadTask task, int status) {
        if (running != task) {
            return;
        }
        running = null;
        task.status = status;
        runNext();
        changed();
    }

    private void changed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<OnQueueChangedListener> copy;
                synchronized (VodDownloadManager.this) {
                    copy = new ArrayList<>(listeners);
                }
                for (OnQueueChangedListener listener : copy) {
                    listener.onQueueChanged();
                }
            }
        });
    }

    /**
     * One task of the queue. The getters are for the download list screen and tests.
     */
    public static class DownloadTask {
        private final DownloadConfig config;
        volatile int status = STATUS_WAITING;
        volatile int progress;
        volatile long size;

        DownloadTask(DownloadConfig config) {
            this.config = config;
        }

        public String getTitle() {
            return config.title;
        }

        public String getVideoId() {
            return config.videoId;
        }

        /** 3 downloading, 4 finished, 5 paused (or failed), 6 waiting. */
        public int getStatus() {
            return status;
        }

        /** 0-100. */
        public int getProgress() {
            return progress;
        }

        /** Bytes: the announced length while downloading, the length written once finished. */
        public long getSize() {
            return size;
        }

        /** Where the finished file is (or will be). */
        public File getFile() {
            String name = config.title.replaceAll("[\\\\/:*?\"<>|]", "_") + (config.mode == 2 ? ".mp3" : ".mp4");
            return new File(Environment.getExternalStorageDirectory().toString() + "/CCDownload/", name);
        }

        String getSource() {
            return Address.HOST + "/files/lesson/" + config.videoId + (config.mode == 2 ? ".mp3" : ".mp4");
        }
    }

    /** Fetches one task's file; stops quietly once the task is no longer the running one. */
    private class Fetch extends Thread {
        private final DownloadTask task;

        Fetch(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            File file = task.getFile();
            File part = new File(file.getPath() + "." + getId() + ".part");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(task.getSource()).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " for " + task.getSource());
                }
                long length = connection.getContentLength();
                task.size = Math.max(length, 0);
                part.getParentFile().mkdirs();
                long done = 0;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (!isRunning(task)) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (length > 0) {
                            int progress = (int) Math.min(99, done * 100 / length);
                            if (progress != task.progress) {
                                task.progress = progress;
                                changed();
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                synchronized (VodDownloadManager.this) {
                    if (!isRunning(task)) {
                        part.delete();
                        return;
                    }
                    file.delete();
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    task.size = done;
                    task.progress = 100;
                    finish(task, STATUS_FINISHED);
                }
            } catch (IOException e) {
                part.delete();
                finish(task, STATUS_PAUSED);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
