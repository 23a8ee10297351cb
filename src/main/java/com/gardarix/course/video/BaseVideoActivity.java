/*
 * Base class for video screens that fixes the setup order and provides shared helpers. onCreate
 * runs the subclass hooks in this order: layout id, view binding, components, data, listeners,
 * cut-out handling. A connectivity receiver is registered in onStart and unregistered in
 * onDestroy. One ProgressDialog field is shown by the loading helpers and is dismissed either by a
 * delayed handler message or in finish, which also removes the activity from the application's
 * activity stack. Empty list-click, refresh and load-more callbacks let subclasses override only
 * what they need.
 */
package com.gardarix.course.video;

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

import com.gardarix.base.DemoApplication;
import com.gardarix.utils.IToast;
import com.gardarix.utils.net.NetBroadcastReceiver;
import com.gardarix.utils.net.NetEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseVideoActivity extends AutoLayoutActivity implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadmoreListener,NetEvent {

    // 定义对话框
    private ProgressDialog dialog = null;
    /**
     * The Handler is created during construction, so it runs on that thread's Looper. Only message
     * code 1 is handled, and the isShowing check makes a repeated message, or one for a dialog
     * already closed, do nothing.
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
    /**
     * Created lazily in onStart; once non-null it also marks the receiver as registered, so later
     * onStart calls do not register it again.
     */
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * 初始化布局
     *
     * @return 初始化布局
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
        //解决 App 从后台点击启动，可能多次启动的解决办法
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // super.onCreate still runs before finish because Activity requires it. The return
            // then skips the stack registration, the layout and all hooks.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // 加入Activity管理容器
        DemoApplication.getInstance().getActivityStack().addActivity(this);

        // setContentView must come before ButterKnife.bind so the bound views exist when
        // initComponent, initData and addListener run.
        super.onCreate(savedInstanceState);

        // 加载布局
        setContentView(initContentView());

        //获取view下的所有控件
        ButterKnife.bind(this);

        //初始化Component
        initComponent();

        //初始化数据
        initData();

        //添加监听事件
        addListener();

        //判断是否是刘海屏手机
        haveCutOut();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册网络变化广播接收器
        if (netBroadcastReceiver == null) {
            // 实例化实例
            netBroadcastReceiver = new NetBroadcastReceiver();
            // 设置接收广播的类型
            IntentFilter filter = new IntentFilter();
            // 当网络状态已经改变时发送
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // 注册
            this.registerReceiver(netBroadcastReceiver, filter);
            //设置接口
            netBroadcastReceiver.setNetEvent(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in onStart and released only here, so the receiver keeps getting broadcasts
        // while the activity is stopped but not yet destroyed.
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
    }

    @Override
    public void finish() {
        // A loading dialog still showing is closed here so it does not outlive the finishing
        // activity.
        super.finish();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DemoApplication.getInstance().getActivityStack().removeActivity(this);
    }

    /**
     * 刘海屏适配，子类按需重写
     */
    public void haveCutOut() {
    }

    /**
     * 显示Loading加载，文本默认为请稍后...
     *
     * @param context 上下文对象
     */
    public void showLoading(Context context) {
        // Each call creates a new dialog and overwrites the field; cancelLoading and finish only
        // reach the dialog created last.
        dialog = new ProgressDialog(context);
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示Loading加载
     *
     * @param context 上下文对象
     * @param msg     加载等待的文本内容
     */
    public void showTextLoading(Context context, String msg) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 取消加载Loading显示
     */
    public void cancelLoading() {
        // Dismissal happens 500 ms later through mHandler. A dialog shown again inside that window
        // is the one closed when the message arrives.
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
     * 打开指定的Activity
     *
     * @param targetActivityClass 目标Activity
     * @param bundle              数据包
     */
    public void openActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent intent = new Intent(this, targetActivityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 打开指定的Activity，并且关闭本身
     *
     * @param targetActivityClass 目标Activity
     */
    public void openActivityAndCloseThis(Class<?> targetActivityClass) {
        // The target is started first, then finish removes this activity from the stack and closes
        // any dialog.
        openActivity(targetActivityClass);
        finish();
    }

    /**
     * 打开指定的Activity，并且关闭本身
     *
     * @param targetActivityClass 目标Activity
     * @param bundle              数据包
     */
    public void openActivityAndCloseThis(Class<?> targetActivityClass, Bundle bundle) {
        openActivity(targetActivityClass, bundle);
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

    /**
     * Only event -1 triggers the toast; every other value is ignored.
     */
    @Override
    public void onNetChange(int event) {
        // -1 表示当前没有网络
        if (event == -1) {
            IToast.makeText(this, "当前没有网络，请检查");
        }
    }
}
