/*
 * Holds the executor, debug flag and cache flag that ExecutorManager's constructor copies; each
 * setter returns this builder so calls chain, and build passes the builder itself to the new
 * manager.
 */
package app.kit.base.bus;

import java.util.concurrent.ExecutorService;

public class SdkConfigBuilder {
    ExecutorService executor;
    boolean debug;
    boolean cacheEnabled;

    public SdkConfigBuilder setExecutor(ExecutorService executor) {
        this.executor = executor;
        return this;
    }

    public SdkConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SdkConfigBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ExecutorManager build() {
        return new ExecutorManager(this);
    }
}
