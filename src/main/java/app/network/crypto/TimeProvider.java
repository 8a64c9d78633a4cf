package app.network.crypto;

/**
 * The clock the SDK reads.
 */
public class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Seconds since the epoch.
     */
    public long getCurrentTime() {
        return now() / 1000L;
    }
}
