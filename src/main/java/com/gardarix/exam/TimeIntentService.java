package com.gardarix.exam;

import android.app.IntentService;
import android.content.Intent;

/**
 * 类名:时间服务Service
 * 功能:按传入的分钟数计时,每秒广播一次已用秒数
 *
 */
public class TimeIntentService extends IntentService {
	/**
	 * Counts seconds elapsed within the timer intent being handled.
	 */
	private int currentTime = 0;
	private volatile boolean isRunning;
	
	public TimeIntentService() {
		super("time");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on the main thread before onHandleIntent.
		isRunning = true;
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Read per intent, so a later start does not change a running count. A missing extra
		// yields -1, which makes the worker return at once.
		int totalTime = intent.getIntExtra("totalTime", -1);
		currentTime = 0;
		try {
			if (totalTime == -1) {
				return;
			}
			// The loop runs until onDestroy clears isRunning.
			if (totalTime == 0) {//正计时
				while (isRunning) {
					currentTime++;
					Thread.sleep(1000);
					sendStatus("update", currentTime);
				}
			} else {//倒计时
				// totalTime is in minutes. For 2 minutes the last tick carries 120.
				while (isRunning && currentTime < (totalTime * 60)) {
					currentTime++;
					Thread.sleep(1000);
					sendStatus("update", currentTime);
				}
				// Sent with a count of 0 after the countdown ends or is stopped.
				sendStatus("complete", 0);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/* 发送广播 */
	private void sendStatus(String action, int currentTime) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("currentTime", currentTime);
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loop sees this after its current one-second sleep and exits.
		isRunning = false;
	}

}
