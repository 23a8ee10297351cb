package com.gardarix.utils.net;

/**
 * Told by {@link NetBroadcastReceiver} when the network changes: -1 no network, 0 mobile data
 * (or another non-Wi-Fi network), 1 Wi-Fi.
 */
public interface NetEvent {
    void onNetChange(int netMobile);
}
