package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for the Places SDK's Places (places 2.x/3.x API, which the code targets). Google's
 * place service cannot be reached here, so the client answers from Android's Geocoder.
 */
public final class Places {
    private static Context appContext;

    public static synchronized void initialize(Context context, String apiKey) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (appContext == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient(appContext);
    }
}
