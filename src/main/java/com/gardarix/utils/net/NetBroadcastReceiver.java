package com.gardarix.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.gardarix.utils.NetWorkUtils;

/**
 * Receives the connectivity broadcast (registered at run time for
 * {@link ConnectivityManager#CONNECTIVITY_ACTION}) and tells its {@link NetEvent} the new state:
 * -1 no network, 1 Wi-Fi, 0 any other connected network.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private NetEvent netEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (netEvent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int netMobile;
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            netMobile = -1;
        } else if (NetWorkUtils.isWIFI(context)) {
            netMobile = 1;
        } else {
            netMobile = 0;
        }
        netEvent.onNetChange(netMobile);
    }
}
