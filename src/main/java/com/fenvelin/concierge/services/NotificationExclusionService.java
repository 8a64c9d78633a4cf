/*
 * Handles each incoming OneSignal remote notification. It creates a Gson and a SessionManager on
 * first use, re-parses the notification's additional data into the typed AditionalData model, and
 * then completes the event with the same notification object it received.
 */
package com.fenvelin.concierge.services;

import android.content.Context;

import com.google.gson.Gson;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.fenvelin.concierge.data.models.AditionalData;
import com.fenvelin.concierge.di.AssistanceApplication;

import app.core.data.local.session.SessionManager;

public class NotificationExclusionService implements OneSignal.OSRemoteNotificationReceivedHandler {

    private Gson gson;
    private SessionManager sessionManager;

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent receivedEvent) {
        final OSNotification data = receivedEvent.getNotification();

        // The application context is used because SessionManager is given the application cast to
        // AssistanceApplication.
        final Context contextFinal = context.getApplicationContext();

        if (gson == null) {
            gson = new Gson();
        }
        if (sessionManager == null) {
            sessionManager = new SessionManager((AssistanceApplication) contextFinal);
        }

        // Serializing and then parsing maps the payload onto AditionalData; the null checks below
        // cover a payload with no additional data, no name-value pairs or no tipo field.
        String json = gson.toJson(data.getAdditionalData());

        AditionalData aditionalData = gson.fromJson(json, AditionalData.class);
        if (aditionalData != null && aditionalData.getNameValuePairs() != null && aditionalData.getNameValuePairs().getTipo() != null) {
            aditionalData.getNameValuePairs().getTipo().equals("MENSAJE");
        }

        // The event is completed with the notification unchanged on every path.
        receivedEvent.complete(data);

    }

}
