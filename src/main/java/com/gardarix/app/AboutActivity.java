/*
 * Shows the about screen: initComponent writes the installed version name into versionText with a
 * "v" prefix, a back tap finishes the activity, and a welcome tap reopens GuideActivity with extra
 * type set to "about".
 */
package com.gardarix.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    TextView versionText; // 软件版本
    LinearLayout welcomeLayout; // 欢迎页
    LinearLayout backLayout;

    @Override
    protected void initComponent() {

        // 软件版本
        try {
            // getPackageInfo throws if the package lookup fails; the catch only logs, so
            // versionText is left unchanged.
            String version = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            versionText.setText("v" + version);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    public void onViewClicked() {
        finish();
    }

    /**
     * ---------------打开欢迎页-----------------
     */
    public void welcome() {
        Intent intent = new Intent();
        intent.setClass(AboutActivity.this, GuideActivity.class);
        intent.putExtra("type", "about");
        startActivity(intent);
    }
}
