// Stand-in for the OneSignal push SDK (its real client needs Google's push services, which a phone hosts and this
// machine lacks). It keeps the app id, a device user id made once per install, the push switch and the handlers;
// open() hands a notification to the opened handler, as a tap on a push would; receive() hands a received one to
// the app's NotificationServiceExtension (named in the manifest's meta-data), as the push service does with each.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }

    private static SharedPreferences prefs;
    private static String appId;
    private static OSNotificationOpenedHandler openedHandler;

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("onesignal_stand_in", Context.MODE_PRIVATE);
    }

    public static void setAppId(String id) {
        appId = id;
        if (prefs != null && !prefs.contains("userId")) {
            prefs.edit().putString("userId", UUID.randomUUID().toString()).apply();
        }
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void disablePush(boolean disable) {
        if (prefs != null) prefs.edit().putBoolean("pushDisabled", disable).apply();
    }

    public static boolean isPushDisabled() {
        return prefs != null && prefs.getBoolean("pushDisabled", false);
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState(appId == null || prefs == null ? null : prefs.getString("userId", null));
    }

    public static void open(JSONObject additionalData) {
        if (openedHandler != null) openedHandler.notificationOpened(new OSNotificationOpenedResult(new OSNotification(additionalData)));
    }

    /** Returns the notification the extension lets show (null when it withholds it); shown as is without one. */
    public static OSNotification receive(Context context, JSONObject additionalData) throws Exception {
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(new OSNotification(additionalData));
        Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String extension = meta == null ? null : meta.getString("com.onesignal.NotificationServiceExtension");
        if (extension == null) return event.getNotification();
        ((OSRemoteNotificationReceivedHandler) Class.forName(extension).getDeclaredConstructor().newInstance())
                .remoteNotificationReceived(context, event);
        return event.getCompleted();
    }
}
