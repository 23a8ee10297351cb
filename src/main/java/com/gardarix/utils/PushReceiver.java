/*
 * Receives custom push messages through the JPush receiver hook and shows each message's text in a
 * short toast on the given context.
 */
package com.gardarix.utils;

import android.content.Context;
import android.widget.Toast;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class PushReceiver extends JPushMessageReceiver {

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		super.onMessage(context, customMessage);
		Toast.makeText(context, customMessage.message, Toast.LENGTH_SHORT).show();
	}
}
