/*
 * Shows custom toasts through one text view and one toast that are built once and kept in static
 * fields, so getNewInstance must run before show or makeText. Without it, those methods throw a
 * NullPointerException from requireNonNull. Each call replaces the text and duration on the same
 * toast and shows it again.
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
public class IToast extends Toast {
	private static TextView mShow;// 显示文本框
	private static IToast mToast;// 自定义toast
	private static Context mContext;

	/**
	 * Only the first call builds the toast. Later calls keep the first context, even when they
	 * pass a different one.
	 */
	public static synchronized void getNewInstance(Context context) {
		if (mToast == null) {
			mContext = context;
			mToast = new IToast(mContext);
		}
	}

	private IToast(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// Sizes scale with screen density: at density 2 on a 1080-pixel-wide screen, padding is 20
		// px, the minimum width 260 px and the maximum width 880 px.
		int padding = (int) (metrics.density * 10);
		mShow = new TextView(mContext);
		mShow.setBackgroundResource(R.drawable.black_corner);// 给showtxt设置背景
		mShow.setMinWidth((int) (metrics.density * 130));// 单行显示最小宽度
		mShow.setMaxWidth((int) (metrics.widthPixels - metrics.density
				* 100));// 单行显示最大宽度
		mShow.setPadding(padding, padding, padding, padding);// 设置内边距
		mShow.setGravity(Gravity.CENTER);// 居中显示
		mShow.setTextColor(mContext.getResources().getColor(android.R.color.white));
		setView(mShow);
	}

	/**
	 * 取消当前显示的Toast
	 */
	public static void cancelToast() {
		mToast.cancel();
	}

	/**
	 * 显示可控时长的toast
	 * 
	 * @param massage
	 *            显示的消息内容
	 * @param duruation
	 *            显示的时间长度 Toast.LENGTH_SHORT Toast.LENGTH_LONG 以外的数值设置无效
	 */
	public static void show(String massage, int duruation) {

		Objects.requireNonNull(mShow, "CustomToast is Null");
		mShow.setText(massage);
		mToast.setDuration(duruation);
		mToast.show();
	}

	/**
	 * 显示默认时长的toast
	 * 
	 * @param context
	 *            上下文
	 * @param massage
	 *            显示的消息内容
	 */
	public static void makeText(Context context, String massage) {
		// 显示Toast
		Objects.requireNonNull(mShow, "CustomToast is Null");
		mShow.setText(massage);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}

}
