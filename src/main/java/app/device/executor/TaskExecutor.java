/*
 * Gives the process one lazily made TaskExecutor, whose cached thread pool runs background tasks,
 * making threads as needed and reusing idle ones.
 */
package app.device.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared pool for background work.
 */
public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        // The volatile field lets this unlocked read see a fully built instance, and the second
        // check stops two racing threads from making two pools.
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
