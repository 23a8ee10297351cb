package com.gardarix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.gardarix.utils.IToast;
import com.gardarix.utils.net.NetBroadcastReceiver;
import com.gardarix.utils.net.NetEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Base of the app's screens. Subclasses supply the layout and the init steps, run in the order
 * layout, view binding, initComponent, initData, addListener. This class keeps the activity
 * stack, shows a toast when the network is lost and handles one loading dialog. The empty list
 * and refresh callbacks let subclasses pass {@code this} as listener and override only what they
 * use.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener,
        OnRefreshListener, OnLoadmoreListener, NetEvent {

    // 加载对话框
    private ProgressDialog dialog = null;
    /**
     * Message 1 dismisses the loading dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    };
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * 初始化布局
     *
     * @return 布局id
     */
    protected abstract int initContentView();

    /**
     * 初始化界面控件
     */
    protected abstract void initComponent();

    /**
     * 初始化界面数据
     */
    protected abstract void initData();

    /**
     * 监听
     */
    protected abstract void addListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 加入Activity管理容器
        DemoApplication.getInstance().getActivityStack().addActivity(this);
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(initContentView());
        // 绑定控件
        ButterKnife.bind(this);
        initComponent();
        initData();
        addListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册网络变化广播接收器 (once; it stays registered until onDestroy)
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            netBroadcastReceiver.setNetEvent(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        // An activity closed without finish() (e.g. by the system) leaves the stack here too.
        DemoApplication.getInstance().getActivityStack().removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DemoApplication.getInstance().getActivityStack().removeActivity(this);
    }

    /**
     * 显示Loading加载，文本为请稍后...
     *
     * @param context 上下文对象
     */
    public void showLoading(Context context) {
        // Only the latest dialog is kept; cancelLoading and finish act on it.
        dialog = new ProgressDialog(context);
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 取消加载Loading显示 (500 ms later)
     */
    public void cancelLoading() {
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * 打开指定的Activity
     *
     * @param targetActivityClass 目标Activity
     */
    public void openActivity(Class<?> targetActivityClass) {
        startActivity(new Intent(this, targetActivityClass));
    }

    /**
     * 打开指定的Activity，并且关闭本身
     *
     * @param targetActivityClass 目标Activity
     */
    public void openActivityAndCloseThis(Class<?> targetActivityClass) {
        openActivity(targetActivityClass);
        finish();
    }

    /*
     * 列表的点击接口
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onNetChange(int netMobile) {
        // -1 表示当前没有网络
        if (netMobile == -1) {
            IToast.makeText(this, "当前没有网络，请检查");
        }
    }
}
