package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;

/**
 * Stand-in for JPush's JPushMessageReceiver. A push arrives as a broadcast with the action
 * JPushInterface.ACTION_MESSAGE_RECEIVED; onReceive turns its JPushInterface.EXTRA_MESSAGE extra
 * into a CustomMessage and calls onMessage. Other broadcasts are ignored; there are no
 * notification, registration or alias callbacks here.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            onMessage(context, customMessage);
        }
    }

    /** Called for each custom message; does nothing unless overridden. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
