/*
 * Wraps android.util.Log behind two static volatile flags, both off by default, that gate every
 * call; a change made from any thread takes effect for all callers.
 */
package app.device.info;

import android.util.Log;

/**
 * The SDK's log. Nothing is written until setEnabled(true); debug and verbose lines also need
 * debug mode.
 */
public class Logger {
    private static volatile boolean enabled;
    private static volatile boolean debugMode;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void setDebugMode(boolean debugMode) {
        Logger.debugMode = debugMode;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * v and d, and debug, which calls d, need both flags; the other methods need only enabled.
     */
    public static void v(String tag, String msg) {
        if (enabled && debugMode) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled && debugMode) Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /**
     * Writes at debug level but, unlike d, ignores debug mode.
     */
    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        // A null throwable adds no stack trace to the line.
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        if (enabled) Log.i(tag, msg, t);
    }

    public static void info(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        i(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    /**
     * error and logError pass the throwable on, so its stack trace is written after the message; e
     * writes none.
     */
    public static void error(String tag, String msg, Throwable t) {
        if (enabled) Log.e(tag, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
