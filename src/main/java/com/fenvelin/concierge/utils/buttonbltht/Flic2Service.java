/*
 * Keeps a foreground service alive that listens to paired Bluetooth buttons and turns their clicks
 * into alerts. A start command with the start action builds an ongoing notification and promotes
 * the service. It then connects each device returned by Radio and attaches a listener, which it
 * records in a map. The stop action leaves the foreground state and stops the service. While the
 * stored button-service status is on, a single click plays the default notification tone on the
 * alarm stream, and a held click starts PanicService unless CheckPanicService reports it running.
 */
package com.fenvelin.concierge.utils.buttonbltht;

import android.app.Notification;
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
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.panicButton.CheckPanicService;
import com.fenvelin.concierge.ui.modules.panicButton.FlicFragment;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.utils.FlicInitializer;
import com.fenvelin.serviciosmunicipales.R;

import app.ble.BleDevice;
import app.ble.DeviceListener;
import app.ble.Radio;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Flic2Service extends Service
{
    public static final String NOTIFICATION_CHANNEL_ID = "Notification_Channel_Flic2SampleService";
    public static final CharSequence NOTIFICATION_CHANNEL_NAME = "Flic2Sample";
    public static final int SERVICE_NOTIFICATION_ID = 123;

    private PrefsWD prefsWD;
    /**
     * Records the listener this service attached to each device, so a later start can detach it
     * before attaching a new one and onDestroy can detach them all.
     */
    private final Map<BleDevice, DeviceListener> flicListeners = new HashMap<>();


    /**
     * Called only for the start action, after onStartCommand has set prefsWD, which the listeners
     * read each time an event arrives.
     */
    private void startForegroundService() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // From API S a pending intent must state its mutability, so FLAG_MUTABLE is used there;
        // older versions get FLAG_CANCEL_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);


        // Notification channels exist only from API O; on older versions NotificationCompat
        // ignores the channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this.getApplicationContext(),NOTIFICATION_CHANNEL_ID);
        builder
                .setContentTitle((CharSequence) "")
                .setContentText((CharSequence)  "Tu botón bluetooth está listo para emitir una alarma de emergencia")
                .setSmallIcon(R.drawable.ic_flic_service)
                .setContentIntent(pendingIntent)
                .setOngoing(true);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("Tu botón bluetooth está listo para emitir una alarma de emergencia");
        builder.setStyle(bigTextStyle);

        Notification notification = builder.build();

        // The fixed id 123 means each start shows the same notification rather than adding another
        // one.
        startForeground(SERVICE_NOTIFICATION_ID,
                notification);

        // Each start command replaces this service's listener on every device; onDestroy removes them.
        List<BleDevice> flics = Radio.getInstance(getApplicationContext(), new Handler()).getDevices();
        for(BleDevice flic : flics){
            flic.connect();
            // For a device seen for the first time the map has no entry, so the lookup yields null
            // here.
            flic.removeListener(flicListeners.get(flic));
            flicListeners.put(flic, new DeviceListener() {
                @Override
                public void onEvent(BleDevice device, boolean connectionLost, boolean queued, long timeDiff,
                                    boolean singleClick, boolean holdSingleClick,
                                    boolean doubleClick) {
                    super.onEvent(device, connectionLost, queued, timeDiff, singleClick, holdSingleClick, doubleClick);

                // The status is read on every event, so turning it off in preferences silences the
                // buttons without detaching the listeners.
                if(prefsWD.getButtonServiceStatus()){
                    // An event is dropped only when the connection was lost and getStepCount()
                    // minus timeDiff exceeds 2000; for example, 5000 minus 1000 gives 4000, so
                    // that event is ignored. Any event with connectionLost false passes this
                    // check.
                    if (!(connectionLost && device.getStepCount() - timeDiff > 2000)) {
                        if (singleClick) {
                            playSound(getApplicationContext());
                            Log.i(FlicFragment.TAG,"singleClick");
                        }
                        // A double click is only logged.
                        if (doubleClick) {
                            Log.i(FlicFragment.TAG,"isHold");
                        }
                        if (holdSingleClick) {
                            Log.i(FlicFragment.TAG,"holdClick");
                            // The running check keeps repeated holds from sending another start
                            // intent while PanicService is already up.
                            if (!CheckPanicService.isRunning(getApplicationContext())){
                                Intent intent = new Intent(getApplicationContext(), PanicService.class);
                                intent.setAction("ACTION_START_FOREGROUND_SERVICE");
                                getApplicationContext().startService(intent);
                            }
                        }
                    }
                }
                }
            });
            flic.addListener(flicListeners.get(flic));
        }
    }

    private void stopForegroundService() {
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service is driven only through start intents.
        throw new UnsupportedOperationException("Not implemented");
    }

    private long lastTS = 0;

    private int count = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Removes every registration made in startForegroundService, so the devices stop calling
        // into a destroyed service.
        for (Map.Entry<BleDevice, DeviceListener> entry : flicListeners.entrySet()) {
            entry.getKey().removeListener(entry.getValue());
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebuilt on every start command before the action is handled, so it is already set by the
        // time the listeners are created.
        prefsWD = new PrefsWD(getApplicationContext());
        // A null intent, a null action or an unknown action does nothing beyond refreshing
        // prefsWD.
        if (intent != null)
        {
            String action = intent.getAction();
            if (action != null)
            {
                switch (action)
                {
                    case "ACTION_START_FOREGROUND_SERVICE":
                        Log.i(FlicFragment.TAG, "FlicService Activado==============================");
                        FlicInitializer.getClient(this.getApplicationContext());
                        startForegroundService();
                        break;
                    case "ACTION_STOP_FOREGROUND_SERVICE":
                        stopForegroundService();
                        Log.i(FlicFragment.TAG, "FlicService Detenido=====================");
                        break;
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public void playSound(Context context) {
        // Uses the default notification tone but plays it on the alarm stream, so the alarm volume
        // decides whether it is heard.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(context, soundUri);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // At zero alarm volume the player is released without being prepared, so no playback
            // is attempted.
            if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                mp.setAudioStreamType(AudioManager.STREAM_ALARM);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Each call creates its own player, and this listener releases it once the
                        // tone ends.
                        player.release();
                    }
                });
                mp.prepare();
                mp.start();
            } else {
                mp.release();
            }
        } catch (IOException e) {
            // If setting the data source or preparing fails, the player is released here so it is
            // not leaked.
            mp.release();
            e.printStackTrace();
        }
    }
}
