package com.fenvelin.concierge.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvelin.concierge.utils.NetworkUtils;

/**
 * Tells the registered listener whether the network is up each time connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectionListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onConnectionChanged(NetworkUtils.isNetworkAvailable(context));
        }
    }

    public interface ConnectionListener {
        void onConnectionChanged(boolean isConnected);
    }
}
