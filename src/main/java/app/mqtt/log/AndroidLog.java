package app.mqtt.log;

import android.util.Log;

/**
 * To log the message for android.
 *
 * <p>all log functions are null safe. All messages will not be logged if not enabled before
 */
public final class AndroidLog {
    /** Messages are logged only when this is true */
    public static boolean enabled;
    /**
     * All output uses this one Log tag; the per-call tag becomes a prefix of the text. enabled
     * starts false, so nothing is written until it is set.
     */
    public static String TAG = "paho_mqtt";

    public static void debug(String tag, String message) {
        // check if the message not null and enabled.
        if (tag != null && message != null && enabled) {
            // A call with tag "Conn" and message "up" writes "Conn up" under TAG; a null tag or
            // message is dropped.
            Log.d(TAG, tag + " " + message);
        }
    }

    public static void error(String tag, String message) {
        // check if the message not null and enabled.
        if (tag != null && message != null && enabled) {
            Log.e(TAG, tag + " " + message);
        }
    }

    public static void info(String tag, String message) {
        // check if the message not null and enabled.
        if (tag != null && message != null && enabled) {
            Log.i(TAG, tag + " " + message);
        }
    }

    public static void verbose(String tag, String message) {
        // check if the message not null and enabled.
        if (tag != null && message != null && enabled) {
            Log.v(TAG, tag + " " + message);
        }
    }

    public static void warn(String tag, String message) {
        // check if the message not null and enabled.
        if (tag != null && message != null && enabled) {
            Log.w(TAG, tag + " " + message);
        }
    }
}
