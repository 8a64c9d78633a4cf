/*
 * Decides whether QUIC should be used by checking, in order, that a plugin class can be loaded,
 * that the app's package name is one of two fixed values, that the current environment is enabled
 * and that the QUIC configuration string is non-empty.
 */
package app.network;

import android.text.TextUtils;

import app.device.info.Logger;
import app.quic.GpsUtils;

public class QuicUtils {

    /**
     * 判断是否开启QUIC
     */
    public static boolean isQuicEnabled() {
        // 优先判断
        if (!isQuicPluginPresent()) {
            return false;
        }

        // This runs outside the try block, so an exception from getContext reaches the caller
        // instead of producing false.
        String packageName = GpsUtils.getContext().getPackageName();
        if (!TextUtils.equals(packageName, "com.tuya.smart") && !TextUtils.equals(packageName, "com.tuya.smartlife")) {
            return false;
        }

        try {
            if (!GpsUtils.isEnabled(GpsUtils.getEnvironment())) {
                return false;
            }

            if (TextUtils.isEmpty(GpsUtils.getQuicConfig())) {
                return false;
            }

            return true;
        } catch (Throwable t) {
            Logger.logError("QuicUtil", "is http use", t);
            return false;
        }

    }

    /**
     * Only loadability matters; catching Throwable also turns linkage errors into false.
     */
    public static boolean isQuicPluginPresent() {
        try {
            Class.forName("com.tuya.smart.android.network.quic.TuyaQuicPlugin");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
