package com.tuya.sdk.network;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the smart-device SDK's network helper (Tuya SDK, minified as
 * com.tuya.sdk.network.a_2), which is not served: b(context, message) gives the IP address a
 * failed connection's message names, or "".
 */
public class a_2 {
    private static final Pattern IPV4 = Pattern.compile("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b");

    public static String b(Context context, String message) {
        if (message == null) return "";
        Matcher m = IPV4.matcher(message);
        return m.find() ? m.group() : "";
    }
}
