/*
 * Builds one ExecutorManager in the constructor from the given executor and debug flag, with
 * caching turned off. dispatch passes each message straight to that manager's submit method.
 */
package app.event;

import app.kit.base.bus.ExecutorManager;
import app.kit.base.bus.SdkConfigBuilder;

import java.util.concurrent.ExecutorService;

public class EventDispatcher {

    private ExecutorManager config;
    private boolean debug;

    public EventDispatcher(boolean isDebug, ExecutorService executor) {
        debug = isDebug;
        SdkConfigBuilder builder = ExecutorManager.builder();
        builder.setExecutor(executor);

        builder.setDebug(debug);
        builder.setCacheEnabled(false);
        config = builder.build();
    }

    public void dispatch(Object message) {
        config.submit(message);
    }


}
