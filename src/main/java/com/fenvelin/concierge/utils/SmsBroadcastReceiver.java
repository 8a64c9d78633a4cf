package com.fenvelin.concierge.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Receives the SMS user-consent broadcast and opens the consent screen it carries; the activity
 * gets the approved message back as result 99 and types its code into the current screen.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";

    private final FragmentActivity activity;

    public SmsBroadcastReceiver(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent consentIntent = intent.getParcelableExtra(EXTRA_CONSENT_INTENT);
        if (consentIntent != null) {
            activity.startActivityForResult(consentIntent, 99);
        }
    }
}
