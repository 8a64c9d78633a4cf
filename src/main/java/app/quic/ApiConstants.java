package app.quic;

import android.content.Context;

import c.k.c.a.e.network.HttpTimingListener;

import okhttp3.OkHttpClient;

/**
 * Settings of the SDK's network: its context, app key, gateway address and HTTP client. The
 * gateway address is a placeholder until the app or a test sets it.
 */
public class ApiConstants {
    /**
     * Set by ComponentInitializer when the SDK starts.
     */
    public static Context appContext;
    public static String APP_KEY = "";
    public static String sdkVersion = "1.0.0";
    public static boolean isSdk = true;
    public static final Endpoints endpoints = new Endpoints();
    /**
     * Every call through it is timed by HttpTimingListener.
     */
    private static volatile OkHttpClient httpClient =
            new OkHttpClient.Builder().eventListenerFactory(HttpTimingListener.FACTORY).build();

    public static Context getContext() {
        return appContext;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static void setHttpClient(OkHttpClient client) {
        httpClient = client;
    }

    public static String getBaseUrl() {
        return endpoints.getDefaultServerUrl();
    }

    public static class Endpoints {
        public volatile String serverUrl = "https://gateway.example/api.json";

        public String getDefaultServerUrl() {
            return serverUrl;
        }
    }
}
