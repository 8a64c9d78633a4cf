/*
 * Keeps an SDK key and secret in private static fields read through static getters, with an init
 * entry point taking the Application.
 */
package app.panel.core.sdk;

import android.app.Application;

public class PanelSdk {
    private static String sdkKey;
    private static String sdkSecret;

    static {
        SdkMode sdkMode = SdkMode.HOME_SDK;
    }

    public static String getSdkKey() {
        return sdkKey;
    }

    public static String getSdkSecret() {
        return sdkSecret;
    }

    public static void init(Application context) {
    }
}
