package app.kit.base.bus;

import app.device.executor.TaskExecutor;
import app.device.info.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Carries the SDK's events on its executor. No receiver is registered in this app, so an event
 * is only logged in debug mode; with the cache on, the last event of each type is kept.
 */
public class ExecutorManager {
    private final ExecutorService executor;
    private final boolean debug;
    private final boolean cacheEnabled;
    public final Map<Class<?>, Object> lastEvents = new ConcurrentHashMap<>();

    ExecutorManager(SdkConfigBuilder builder) {
        executor = builder.executor;
        debug = builder.debug;
        cacheEnabled = builder.cacheEnabled;
    }

    public static SdkConfigBuilder builder() {
        return new SdkConfigBuilder();
    }

    /**
     * Creates the shared task executor that the dispatcher is then built on.
     */
    public static void start() {
        TaskExecutor.getInstance();
    }

    public void submit(final Object event) {
        if (cacheEnabled) {
            lastEvents.put(event.getClass(), event);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (debug) {
                    Logger.log("ExecutorManager", "no receiver for event " + event);
                }
            }
        });
    }
}
