/*
 * Turns a tapped OneSignal push into a launch of SplashActivity with one boolean extra, which
 * tells it whether to open the chats or the notifications.
 */
package app.common.core.notification.handler;

import android.content.Intent;

import com.fenvelin.concierge.data.models.AditionalData;
import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.google.gson.Gson;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

/**
 * Opens the app from a tapped push: through the splash, on the chats when the push is a chat
 * message (tipo "MENSAJE"), on the notifications otherwise.
 */
public class NotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {

    private final AssistanceApplication application;

    public NotificationOpenedHandler(AssistanceApplication application) {
        this.application = application;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        Gson gson = new Gson();
        // The additional data is written out by Gson and read back as AditionalData, whose
        // name-value pairs carry tipo. A push with no data yields null here, so it opens the
        // notifications.
        AditionalData data = gson.fromJson(gson.toJson(result.getNotification().getAdditionalData()), AditionalData.class);
        boolean chat = data != null && data.getNameValuePairs() != null
                && "MENSAJE".equals(data.getNameValuePairs().getTipo());
        Intent intent = new Intent(application, SplashActivity.class);
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(chat ? "ACTION_OPEN_CHATS" : "ACTION_OPEN_NOTIFICATIONS", true);
        application.startActivity(intent);
    }
}
