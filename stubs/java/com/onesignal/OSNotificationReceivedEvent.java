// Stand-in for OneSignal's received-notification event (see OneSignal.java): complete() passes the notification on.
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;
    private OSNotification completed;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public void complete(OSNotification shown) {
        completed = shown;
    }

    public OSNotification getCompleted() {
        return completed;
    }
}
