/*
 * A started, never bound, Android service driven by two action strings. The start action
 * initializes the Flic client through FlicInitializer. It then promotes the service to the
 * foreground with an ongoing notification that opens MainActivity when tapped, and passes the
 * intent's "devId" extra to a_2. The stop action removes the notification and stops the service.
 * The static playSound helper and sendAction are not called from onStartCommand.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import c.k.c.c.a.a_2;

import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.Preferences;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.utils.FlicInitializer;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;

public class SmartFindService extends Service {
    /**
     * A fixed non-zero id, since startForeground rejects 0; reusing it on every start replaces the
     * same notification instead of adding another.
     */
    private static final int SERVICE_NOTIFICATION_ID = 123;
    /**
     * The channel created on Android O and later and the notification builder both use this id, so
     * the notification is posted to that channel.
     */
    private final String NOTIFICATION_CHANNEL_ID = "Notification_Channel_Flic2SampleService";
    private final CharSequence NOTIFICATION_CHANNEL_NAME = "Flic2Sample";
    long startTS = 0;
    public static final String TAG = "DANLOG";
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    private PrefsWD prefsWD;

    /**
     * prepare() loads the default notification tone synchronously and start() returns at once; the
     * completion listener releases the player when the tone ends.
     */
    public static void playSound(Context context) throws IOException {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, soundUri);
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // At alarm volume zero the tone is skipped and the player is released right away. At any
        // other level the tone plays on the alarm stream, so it follows the alarm volume rather
        // than the notification volume.
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } else {
            mediaPlayer.release();
        }
    }

    /**
     * Only "BROADCAST_INTENT" gets the source appended, e.g.
     * "com.fenvelin.concierge.action.BROADCAST_INTENT." plus the source's string form. Receivers
     * must register for that per-source action. The "source" extra always carries source.name().
     */
    private void sendAction(Preferences.Source source, String action) {
        String uniqueAction;
        if ("BROADCAST_INTENT".equals(action)) {
            uniqueAction = "com.fenvelin.concierge.action." + action + "." + source;
        } else {
            uniqueAction = "com.fenvelin.concierge.action." + action;
        }
        Intent actionIntent = new Intent(uniqueAction);
        actionIntent.putExtra("source", source.name());
        sendBroadcast(actionIntent);
    }

    /**
     * Binding is not supported; clients must start the service with one of the action strings
     * above.
     */
    @Override
    public IBinder onBind(Intent arg0)
    {
        throw new UnsupportedOperationException("Not implemented");
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Created again on every start command, replacing any earlier instance.
        prefsWD = new PrefsWD(getApplicationContext());
        if (intent != null) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            // Empty string when the intent has no extras; if extras exist but lack the key,
            // getString returns null instead.
            String devId = extras != null ? extras.getString("devId") : "";

            // A null action or any action other than the two constants is ignored, and a null
            // intent, as delivered on a sticky restart, does nothing.
            if (action != null) {
                switch (action) {
                    case ACTION_START_FOREGROUND_SERVICE:
                        Log.i(TAG, "SmartFinderService Activado==============================");
                        // The client is set up before the service goes foreground and before a_2
                        // receives the device id.
                        FlicInitializer.getClient(getApplicationContext());
                        startForegroundService(devId);
                        break;
                    case ACTION_STOP_FOREGROUND_SERVICE:
                        stopForegroundService();
                        Log.i(TAG, "SmartFinderService Detenido=====================");
                        break;
                }
            }
        }
        // Returns Service's default restart policy.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundService(String devId) {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE meets Android 12's rule that a PendingIntent declare its mutability.
        // FLAG_CANCEL_CURRENT discards any earlier matching PendingIntent so the new one replaces
        // it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Notification channels exist only from API 26, and creating one with an existing id does
        // not duplicate it; IMPORTANCE_LOW shows the notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        notification.setContentTitle("Tu bot\u00f3n de p\u00e1nico esta activo en Alerta ciudadana");
        notification.setContentText("Si deseas detenerlo entra en la app y apaga el servicio.");
        notification.setSmallIcon(R.drawable.ic_flic_service);
        notification.setContentIntent(pendingIntent);
        // An ongoing notification cannot be swiped away while the service runs.
        notification.setOngoing(true);
        // A service launched through startForegroundService must reach this call within a few
        // seconds or the system stops it with an error.
        startForeground(SERVICE_NOTIFICATION_ID, notification.build());

        // a_2.a is called once for each of the two following calls with the same devId, and its
        // result is not kept; both calls happen only after the service is in the foreground.
        a_2.a(devId).a();
        a_2.a(devId).a(new c.k.c.h.d.a_2() {});
    }

    private void stopForegroundService() {
        // stopForeground(true) removes the notification, then stopSelf ends the service regardless
        // of pending start ids.
        stopForeground(true);
        stopSelf();
    }
}
