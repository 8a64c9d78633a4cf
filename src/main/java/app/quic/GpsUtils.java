package app.quic;

import android.content.Context;
import android.os.Build;

import app.network.okhttp.ThreadPoolConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Transport settings of the SDK's requests: headers, thread pools and the QUIC switch. QUIC stays
 * off while quicConfig is empty.
 */
public class GpsUtils {
    private static final ThreadPoolConfig threadPoolConfig = new ThreadPoolConfig();
    public static volatile String quicConfig = "";
    public static volatile String environment = "release";

    public static Context getContext() {
        return ApiConstants.getContext();
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "SDK/" + ApiConstants.sdkVersion + " (Android " + Build.VERSION.RELEASE + ")");
        return headers;
    }

    public static String getQuicConfig() {
        return quicConfig;
    }

    public static ThreadPoolConfig getThreadPoolConfig() {
        return threadPoolConfig;
    }

    public static String getApiUrl() {
        return ApiConstants.getBaseUrl();
    }

    public static String getEnvironment() {
        return environment;
    }

    /**
     * QUIC is used in the release environment only.
     */
    public static boolean isEnabled(String environment) {
        return "release".equals(environment);
    }
}
