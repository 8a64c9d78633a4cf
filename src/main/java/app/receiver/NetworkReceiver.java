/*
 * Listens for connectivity-change broadcasts and reports each one as a boolean state event.
 * register attaches one shared receiver, which the holder class creates lazily. A static flag,
 * checked under the class lock, makes every later call log and return. onReceive ignores other
 * actions, asks NetworkType whether the device is connected, and posts that result through
 * EventReporter.postState.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.device.info.Logger;
import app.device.info.NetworkType;
import app.event.EventReporter;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * 是否注册
     */
    private static boolean sHasRegister;


    /**
     * 注册广播到Context上下文中
     *
     * @param context
     */
    public static synchronized void register(Context context) {
        if (sHasRegister) {
            Logger.log("NetworkBroadcastReceive", "receiver has registered");
            return;
        }
        sHasRegister = true;
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(InstanceHolder.INSTANCE, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The null check comes first, so intents without an action are skipped.
        if (action != null && action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            EventReporter.postState(NetworkType.isNetworkConnected(context));
        }
    }



    /**
     * 静态内部类
     */
    private static class InstanceHolder {
        /**
         * 单例对象
         */
        private static final NetworkReceiver INSTANCE = new NetworkReceiver();
    }


}
