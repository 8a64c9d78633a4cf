package com.fenvelin.concierge.utils;

import android.content.Context;

/**
 * Keeps the application context for helpers that outlive the screen that started them.
 */
public class AppUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
