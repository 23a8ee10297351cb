package com.yzl.videomodule.download;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.download.VodDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video module's DownloadListFragment: the CC download queue
 * (VodDownloadManager) as a plain list built in code, one line per task, "title  status", kept
 * current while the fragment is resumed. With showDownloadingTab false only finished tasks are
 * listed; with true every task is. Tapping an unfinished task pauses it or puts it back in the
 * queue; a long press deletes a task. An empty queue shows "暂无下载".
 */
public class DownloadListFragment extends Fragment implements VodDownloadManager.OnQueueChangedListener {
    private static final String ARG_SHOW_DOWNLOADING = "showDownloadingTab";

    private ArrayAdapter<String> adapter;
    private final List<VodDownloadManager.DownloadTask> shown = new ArrayList<>();

    public static DownloadListFragment create(boolean showDownloadingTab) {
        DownloadListFragment fragment = new DownloadListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_DOWNLOADING, showDownloadingTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView listView = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无下载");
        empty.setGravity(Gravity.CENTER);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VodDownloadManager.DownloadTask task = shown.get(position);
                if (task.getStatus() == VodDownloadManager.STATUS_PAUSED) {
                    VodDownloadManager.getInstance().resume(task.getTitle());
                } else {
                    VodDownloadManager.getInstance().pause(task.getTitle());
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                VodDownloadManager.getInstance().delete(shown.get(position).getTitle());
                return true;
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        VodDownloadManager.getInstance().addOnQueueChangedListener(this);
        onQueueChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        VodDownloadManager.getInstance().removeOnQueueChangedListener(this);
    }

    /** Rebuilds the lines from the queue. */
    @Override
    public void onQueueChanged() {
        boolean showDownloading = getArguments() == null || getArguments().getBoolean(ARG_SHOW_DOWNLOADING, true);
        shown.clear();
        List<String> lines = new ArrayList<>();
        for (VodDownloadManager.DownloadTask task : VodDownloadManager.getInstance().getDownloadList()) {
            if (showDownloading || task.getStatus() == VodDownloadManager.STATUS_FINISHED) {
                shown.add(task);
                lines.add(task.getTitle() + "  " + statusText(task));
            }
        }
        adapter.clear();
        adapter.addAll(lines);
    }

    private static String statusText(VodDownloadManager.DownloadTask task) {
        switch (task.getStatus()) {
            case VodDownloadManager.STATUS_DOWNLOADING:
                return "下载中 " + task.getProgress() + "%";
            case VodDownloadManager.STATUS_FINISHED:
                return "已完成";
            case VodDownloadManager.STATUS_PAUSED:
                return "已暂停";
            default:
                return "等待中";
        }
    }
}
