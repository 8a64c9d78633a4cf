package com.google.android.gms.auth.api.phone;

import android.content.Context;

/**
 * Stand-in for Google Play services' SmsRetriever (play-services-auth-api-phone). The host that
 * reads incoming SMS is absent, so the client starts and then delivers nothing by itself; a test
 * may send the "com.google.android.gms.auth.api.phone.SMS_RETRIEVED" broadcast the app listens for.
 */
public final class SmsRetriever {
    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
