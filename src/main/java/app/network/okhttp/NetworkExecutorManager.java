/*
 * Supplies executors from the global thread-pool configuration; the business executor falls back
 * to a shared fixed pool of four threads when none is configured, while the network executor is
 * returned as configured, possibly null.
 */
package app.network.okhttp;

import app.device.info.Logger;
import app.quic.GpsUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkExecutorManager {

    public static ExecutorService defaultExecutor = Executors.newFixedThreadPool(4);

    public static ExecutorService getBusinessExecutor() {
        ExecutorService executor = GpsUtils.getThreadPoolConfig().getBusinessExecutor();
        if (executor == null) {
            executor = defaultExecutor;
        }
        Logger.log("TuyaSmartNetWorkExecutorManager", "getBusinessExecutor: " + executor);
        return executor;
    }

    public static ExecutorService getNetworkExecutor() {
        return GpsUtils.getThreadPoolConfig().getNetworkExecutor();
    }

}
