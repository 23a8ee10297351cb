/*
 * Shows the same kind of reusable static toast as IToast, but with a wider 170 dp minimum width
 * and an overload that takes a string resource id. getNewInstance must be called once first, or
 * show throws a NullPointerException from requireNonNull.
 */
package com.gardarix.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.app.R;

import java.util.Objects;

/**
 * Toast 工具类
 */
public class NToast extends Toast {
	private static TextView mShow;// 显示文本框
	private static NToast mToast;// 自定义toast
	private static Context mContext;

	public static synchronized void getNewInstance(Context context) {
		if (mToast == null) {
			mContext = context;
			mToast = new NToast(mContext);
		}
	}

	private NToast(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		int padding = (int) (metrics.density * 10);
		mShow = new TextView(mContext);
		mShow.setBackgroundResource(R.drawable.black_corner);// 给showtxt设置背景
		// At density 3 the minimum width is 510 px, and on a 1080-pixel-wide screen the maximum is
		// 780 px.
		mShow.setMinWidth((int) (metrics.density * 170));// 单行显示最小宽度
		mShow.setMaxWidth((int) (metrics.widthPixels - metrics.density * 100));// 单行显示最大宽度
		mShow.setPadding(padding, padding, padding, padding);// 设置内边距
		mShow.setGravity(Gravity.CENTER);// 居中显示
		mShow.setTextColor(mContext.getResources().getColor(android.R.color.white));
		setView(mShow);
	}

	/**
	 * 显示可控时长的toast
	 * 
	 * @param resId
	 *            显示的string文本id
	 * @param duruation
	 *            显示的时间长度 Toast.LENGTH_SHORT Toast.LENGTH_LONG 以外的数值设置无效
	 */
	public static void show(int resId, int duruation) {
		Objects.requireNonNull(mShow, "CustomToast is Null");
		// setText with an int looks the value up as a string resource. A plain number that is not
		// a resource id therefore throws a resource-not-found error instead of being shown.
		mShow.setText(resId);
		mToast.setDuration(duruation);
		mToast.show();
	}

	/**
	 * 显示默认时长的toast
	 * 
	 * @param massage
	 *            显示的消息内容
	 */
	public static void show(String massage) {
		// 显示Toast
		Objects.requireNonNull(mShow, "CustomToast is Null");
		mShow.setText(massage);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}

}
