package com.gardarix.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Base of the app's fragments. Each time the view is made it runs, in this order: inflate
 * initContentView, bind the views, initComponent, initData, addListener. It also handles one
 * loading dialog. The empty list and refresh callbacks let subclasses pass {@code this} as
 * listener and override only what they use.
 */
public abstract class BaseFragment extends Fragment implements AdapterView.OnItemClickListener,
        OnRefreshListener, OnLoadmoreListener {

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, view);
        initComponent();
        initData();
        addListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示Loading加载，文本为请稍后...
     *
     * @param context 上下文对象 (the hosting activity)
     */
    public void showLoading(Context context) {
        // Only the latest dialog is kept; cancelLoading acts on it.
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
        startActivity(new Intent(getActivity(), targetActivityClass));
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
}
