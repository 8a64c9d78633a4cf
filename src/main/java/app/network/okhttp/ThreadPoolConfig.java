/*
 * Holds executor settings; both executor fields are final and set to null, so the getters always
 * return null and only enabled can change.
 */
package app.network.okhttp;

import java.util.concurrent.ExecutorService;

public class ThreadPoolConfig {
    public boolean enabled = false;

    public final ExecutorService businessExecutor = null;

    public final ExecutorService networkExecutor = null;

    public ExecutorService getBusinessExecutor() {
        return businessExecutor;
    }

    public ExecutorService getNetworkExecutor() {
        return networkExecutor;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
