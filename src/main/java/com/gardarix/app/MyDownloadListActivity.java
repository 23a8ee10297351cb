/*
 * Hosts DownloadListFragment in a plain AppCompatActivity. The two start helpers differ only in
 * whether they pass the showDownloadingTab extra, which onCreate reads with a default of true and
 * hands to the fragment.
 */
package com.gardarix.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.yzl.videomodule.download.DownloadListFragment;

public class MyDownloadListActivity extends AppCompatActivity {
    public static void start(Context context, boolean showDownloadingTab) {
        Intent intent = new Intent(context, MyDownloadListActivity.class);
        intent.putExtra("showDownloadingTab", showDownloadingTab);
        context.startActivity(intent);
    }

    /**
     * Without the extra, onCreate's default passes true to DownloadListFragment.create, the same
     * as start(context, true).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyDownloadListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        DownloadListFragment downloadListFragment = DownloadListFragment.create(getIntent().getBooleanExtra("showDownloadingTab", true));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment fills the fragment_content container of activity_download_list.
        ft.add(R.id.fragment_content, downloadListFragment);
        ft.commit();
    }
}
