/*
 * Runs in the foreground to find one stored Bluetooth button by its address, connect to it, take
 * in its press events and report each step as a broadcast. onStartCommand reads the address from
 * PrefsWD and calls startForegroundService. That method posts a notification, builds a manager
 * with discovery callbacks and arms a 10 second timeout. A match leads to connectToBeacon, whose
 * connStateDelegate calls enableButtonTriggerEvent2App once the device is Connected; that method
 * requests event type 5 and then hands over to suscribeSingleClick for type 4. Every report goes
 * through sendAction, which also releases the device and stops the service on a disconnect or an
 * error.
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
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import c.h.a.a_2;
import c.h.a.f_2;
import c.h.a.h_2;
import c.h.a.i_2;
import c.h.a.j_2;

import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.utils.buttonbltht.PanicService;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;

public class BeaconService extends Service {


  public static final String TAG = "BeaconService";
  /**
   * Built fresh on each start that finds no connected device; the discovery callback and the
   * timeout both use it.
   */
  private j_2 mBeaconMgr;
  private String mDeviceAddress;
  /**
   * Null until connectToBeacon gets a device for the address, and null again after sendAction
   * handles a disconnect or an error.
   */
  private i_2 mBeacon;
  final public static String DEVICE_MAC_ADDRESS = "DEVICE_MAC_ADDRESS";
  final public static String BEACON_BATTERY_LEVEL = "BATTERY_LEVEL";
  public static final String ACTION_PREFIX = "com.fenvelin.concierge.action.";
  /**
   * Only these two actions are acted on; any other action, or a null intent, does nothing beyond
   * creating PrefsWD.
   */
  public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
  public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
  public static final int SERVICE_NOTIFICATION_ID = 123;
  private static final String DEF_VRY_CODE_NUM = "0000000000000000";
  public static final String NOTIFICATION_CHANNEL_ID = "Notification_Channel_BeaconService";
  public static final CharSequence NOTIFICATION_CHANNEL_NAME = "BeaconChannel";
  private PrefsWD prefsWD;
  /**
   * Cleared by the stop action so sendAction stops broadcasting while its teardown still runs; set
   * again by every start action.
   */
  private Boolean isStarting = true;
  /**
   * Set when discovery reports the stored address; the timeout reads it to decide whether to
   * report bcn_btn_not_found.
   */
  boolean existBeacon = false;

  private void LogI(String msg) {
    Log.i(TAG, msg);
  }


  /**
   * The constant names become broadcast action suffixes, e.g. bcn_connected gives
   * "com.fenvelin.concierge.action.bcn_connected". Renaming one changes the action string that
   * receivers must match.
   */
  public enum Source{
    bcn_disconnect,
    bcn_connecting,
    bcn_connected,
    bcn_connect_error,
    bcn_connect_auth_fail,
    bcn_single_click,
    bcn_double_click,
    bcn_btn_not_found
  }


  /**
   * A null lookup result is reported as bcn_connect_error, which also stops the service through
   * sendAction. Otherwise the password, 20000 and connStateDelegate are passed to the device, and
   * the ready text replaces the notification before any connection outcome is known.
   */
  private void connectToBeacon() {

    LogI("Connect to beacon: " + mDeviceAddress);
    mBeacon = mBeaconMgr.a(mDeviceAddress);
    if (mBeacon == null) {
      LogI("device is not exist");
      sendAction(Source.bcn_connect_error);
    } else {
      String password = DEF_VRY_CODE_NUM;
      mBeacon.a(password, 20000, connStateDelegate);
      launchNotification("Tu botón bluetooth está listo para emitir una alarma de emergencia","Tu botón bluetooth está listo para emitir una alarma de emergencia");
    }
  }

  /**
   * Each call passes the same SERVICE_NOTIFICATION_ID to startForeground, so it replaces the
   * earlier text instead of adding a notification. On API 26 and above the channel is created each
   * time; creating one with an existing ID does not add a second. text is the collapsed line and
   * smallTex is the expanded body.
   */
  private void launchNotification(String text, String smallTex) {
    Intent notificationIntent = new Intent(this, MainActivity.class);
    // API 31 and above require FLAG_IMMUTABLE or FLAG_MUTABLE; tapping the notification opens
    // MainActivity.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);
    }
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext(),
      NOTIFICATION_CHANNEL_ID);
      builder.setContentTitle("");
      builder.setContentText(text);
      builder.setSmallIcon(R.drawable.ic_flic_service);
      builder.setContentIntent(pendingIntent);
      builder.setOngoing(true);
      NotificationCompat.BigTextStyle smallText = new NotificationCompat.BigTextStyle();
      smallText.bigText(smallTex);
      builder.setStyle(smallText);
      startForeground(SERVICE_NOTIFICATION_ID,
        builder.build());
  }

  /**
   * Binding throws, so callers must start this service instead of binding to it.
   */
  @Override
  public IBinder onBind(Intent intent) {
    throw new UnsupportedOperationException("Not implemented");
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  /**
   * PrefsWD is created before the intent check, so it exists even when a restart delivers a null
   * intent. The superclass default return value is START_STICKY on current platforms, which is how
   * a null intent can arrive.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // checks if intent its null to stop system from crashing if restarted automatically
    prefsWD = new PrefsWD(getApplication());
    if (intent != null && intent.getAction() != null) {
      switch (intent.getAction()) {
        case ACTION_START_FOREGROUND_SERVICE:
            LogI("BeaconService Activado==============================");
            isStarting=true;
            // Requires a stored button, since the result of getButton() is used without a null
            // check.
            mDeviceAddress = prefsWD.getButton().getAddress();
            startForegroundService();
          break;
        case ACTION_STOP_FOREGROUND_SERVICE:
          // Cleared before stopping so broadcasts from callbacks still in flight are suppressed.
          isStarting=false;
          stopForegroundService();
          LogI("BeaconService Detenido=====================");
          break;
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * The battery extra is added only when mBeacon is non-null and h() is true, and the broadcast is
   * sent only while isStarting is true. For bcn_disconnect and bcn_connect_error the device is
   * released and the service stops whether or not anything was sent. Example: bcn_connect_error
   * with isStarting false sends nothing but still tears down.
   */
  private void sendAction(Source act) {
    Intent intent = new Intent(ACTION_PREFIX + act.name());
    intent.putExtra("address", mDeviceAddress);
    if (mBeacon != null && mBeacon.h()) {
      intent.putExtra(BEACON_BATTERY_LEVEL, mBeacon.c());
    }
    if(isStarting) {
      sendBroadcast(intent);
    }
    if (act.name().equals(Source.bcn_disconnect.name()) ||
      act.name().equals(Source.bcn_connect_error.name())
    ) {
      if (mBeacon != null) {
        // mBeacon is set to null before stopForegroundService runs, so that method's own check
        // finds null and skips a second b() call.
        mBeacon.b();
        mBeacon = null;
      }
      stopForegroundService();
    }

    Log.d(TAG, "onSendAction " + " address: " + mDeviceAddress + " - sendBroadcast action: " + intent.getAction());
  }

  /**
   * A device that is already connected is reported as bcn_connected at once. Otherwise the manager
   * is set up with -80, 2 and 7 before the final a() call. The 10 second timeout always fires and
   * calls b(), but it stops the service and reports bcn_btn_not_found only when existBeacon is
   * still false.
   */
  private void startForegroundService() {
    if (mBeacon != null && mBeacon.h()) {
      sendAction(Source.bcn_connected);
    }else {
      launchNotification("Preparando tu botón","Preparando tu botón");
      mBeaconMgr = j_2.a(this.getApplicationContext());
      mBeaconMgr.a = new j_2.c_2() {
        @Override
        public void onBeaconDiscovered(i_2[] beaconDevices) {
          // The loop goes through the whole batch before acting, so a repeated address only sets
          // the flag again.
          for (i_2 device : beaconDevices
          ) {
            LogI("discovered: " + device.e());
            if (device.e().equals(mDeviceAddress)) {
              existBeacon = true;
            }
          }
          if (existBeacon) {
            LogI("stop scan success");
            mBeaconMgr.b();

            connectToBeacon();

          }
        }

        // Any change reported here counts as a connection error, which through sendAction tears
        // the service down.
        @Override
        public void onCentralBleStateChang(int i) {
          sendAction(Source.bcn_connect_error);

        }

        @Override
        public void onScanFailed(int i) {
          sendAction(Source.bcn_connect_error);
        }
      };
      mBeaconMgr.a(Integer.valueOf(-80));
      mBeaconMgr.b(2);
      mBeaconMgr.a(7);
      mBeaconMgr.a();
      // This Handler uses the calling thread's Looper, which for onStartCommand is the main
      // thread, so the timeout runs there.
      Handler handler = new Handler();
      handler.postDelayed(() -> {
        mBeaconMgr.b();
        LogI("timeout scan");
        if (!existBeacon) {
          stopForegroundService();
          sendAction(Source.bcn_btn_not_found);
        }
      }, 10000);
    }
  }

  /**
   * stopForeground(true) removes the notification before stopSelf ends the service.
   */
  private void stopForegroundService() {
    if (mBeacon != null && mBeacon.h()) {
      mBeacon.b();
    }
    stopForeground(true);
    stopSelf();
  }

  /**
   * A successful connect is first reported as bcn_connecting; bcn_connected follows only once the
   * subscriptions succeed. nDeviceConnState keeps the last Connected or Connecting state, so a
   * drop while Connecting is reported first as a failure and then as bcn_disconnect. Example:
   * Connecting followed by a drop with reason 6 broadcasts bcn_connect_auth_fail, then
   * bcn_disconnect. Any other reason gives bcn_connect_error.
   */
  i_2.c_2 connStateDelegate = (device, connstate, reason) -> {
      if (connstate == f_2.Connected) {
        LogI("device has connected");
        BeaconService.this.sendAction(Source.bcn_connecting);
        this.nDeviceConnState = connstate;
        enableButtonTriggerEvent2App();
      } else if (connstate == f_2.Connecting) {
        LogI("device start connecting");
        BeaconService.this.sendAction(Source.bcn_connecting);
        this.nDeviceConnState = connstate;
      } else if (connstate == f_2.Disconnecting) {
        Log.e(TAG, "connection error, now disconnecting");
      } else {
        if (this.nDeviceConnState == f_2.Connecting) {
          Source action;
          if (reason == 6) {
            Log.e(TAG, "ConnAuthFail");
            action = Source.bcn_connect_auth_fail;
          } else {
            Log.e(TAG, "connect to device failed, reason:" + reason);
            action = Source.bcn_connect_error;
          }
          BeaconService.this.sendAction(action);
        }
        Log.e(TAG, "device has disconnected:" + reason);
        BeaconService.this.sendAction(Source.bcn_disconnect);
      }
  };

  /**
   * Declared after connStateDelegate but read only when that lambda runs, which is after field
   * setup. Starts as Disconnected and is set only to Connected or Connecting.
   */
  private f_2 nDeviceConnState = f_2.Disconnected;

  /**
   * Plays the default notification sound on the alarm stream only when alarm volume is above zero.
   * At zero volume, or on IOException, the player is released at once; otherwise the completion
   * listener releases it, so each call owns its own MediaPlayer.
   */
  public void playSound(Context context) {
    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    MediaPlayer mp = new MediaPlayer();
    try {
      mp.setDataSource(context, notification);
      final AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
      if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
        mp.setAudioStreamType(AudioManager.STREAM_ALARM);
        mp.prepare();
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
      } else {
        mp.release();
      }
    } catch (IOException e) {
      mp.release();
      e.printStackTrace();
    }
  }


  /**
   * Types 8 to 11 only log values read from data bytes 4 to 7, so data must hold at least 8 bytes
   * for them. Type 5 is the double-click path. Every other type plays the sound and broadcasts
   * bcn_single_click.
   */
  i_2.e_2 notifyDataDelegate = (device, eventType, data) -> {
      if (eventType >= 8 && eventType <= 11) {
        int index = 0;
        a_2.a(data, index);

        Float temperature = h_2.b(data[4], data[5]);
        Float humidity = h_2.b(data[6], data[7]);
        LogI("Receive trigger notify event:" + eventType + ", temperature:" + temperature + ", humidity:" + humidity);
      }else{
        LogI("Receive other trigger notify event:" + eventType);
        if(eventType==5){
          LogI("DoubleClick");
          sendAction(Source.bcn_double_click);
          // bcn_double_click is broadcast even when this setting is off; only the panic start is
          // gated by it.
          if(prefsWD.getButtonServiceStatus()) {
            LogI("double click");
            // PanicService is started only when no running service has PanicService in its class
            // name, so repeated double clicks do not start it twice.
            if (!CheckPanicService.isRunning(getApplicationContext())) {
              Intent serviceIntent;
              serviceIntent = new Intent(getApplicationContext(), PanicService.class);
              serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");

              getApplicationContext().startService(serviceIntent);
            }else{
              LogI("Ya hay una emergencia en curso");
            }
          }
        }else{
          LogI("SingleClick");
          playSound(getApplicationContext());
          sendAction(Source.bcn_single_click);
        }
      }
  };

  /**
   * Second step, reached only after type 5 is set up. If features.a(4) is false the method returns
   * without any broadcast, leaving receivers at bcn_connecting. A null features result goes ahead.
   * Both success paths end in bcn_connected and both failure paths in bcn_connect_error.
   */
  private void suscribeSingleClick(){
    c.h.a.d.j_2 features = mBeacon.d();
    if (features != null) {
      if (!features.a(4)) {
        LogI("device is not support humidity");
        return;
      }
    }
    c.h.a.d.n_2 notifyConfig = new c.h.a.d.n_2(1, 4);
    notifyConfig.a(Integer.valueOf(16));
    mBeacon.a(notifyConfig, (isSuccess, config) -> {
      Source action;
      if (isSuccess) {
        boolean isEnabled = mBeacon.a(Integer.valueOf(4));
        if (!isEnabled) {
          int notifyEventType = 4;
          mBeacon.a(notifyEventType, notifyDataDelegate, (isSuccess1, error) -> {
            Source action1;
            if (isSuccess1) {
              LogI("subscribe button single click trigger event success");
              action1 = Source.bcn_connected;
            } else {
              LogI("subscribe button single click trigger event failed");
              action1 = Source.bcn_connect_error;
            }
            sendAction(action1);
          });
        } else {
          LogI("already subscribed button single click trigger event success");
          action = Source.bcn_connected;
          sendAction(action);
        }
      } else {
        LogI("enable push button single click  trigger error:" + config.S);
        action = Source.bcn_connect_error;
        sendAction(action);
      }
    });
  }

  /**
   * First step, called by connStateDelegate on Connected; mBeacon must be non-null. It follows the
   * same pattern as suscribeSingleClick with (0, 5) and type 5. It moves on to suscribeSingleClick
   * when the request succeeds or type 5 is already enabled, and on a failed feature check it
   * returns without a broadcast.
   */
  public void enableButtonTriggerEvent2App() {
    if(!mBeacon.h()){
      LogI("Device is not connected");
      sendAction(Source.bcn_connect_error);
      return;
    }
    c.h.a.d.j_2 features = mBeacon.d();
    if (features != null) {
      if (!features.a(5)) {
        LogI("device is not support humidity");
        return;
      }
    }

    c.h.a.d.n_2 notifyConfig = new c.h.a.d.n_2(0, 5);
    notifyConfig.a(Integer.valueOf(16));
    mBeacon.a(notifyConfig, (isSuccess, config) -> {
      if (isSuccess) {
        boolean isEnabled = mBeacon.a(Integer.valueOf(5));
        if (!isEnabled) {
          int notifyEventType = 5;
          mBeacon.a(notifyEventType, notifyDataDelegate, (isSuccess1, error) -> {
            if (isSuccess1) {
              LogI("subscribe button double click trigger event success");
              suscribeSingleClick();
            } else {
              LogI("subscribe button double click trigger event failed");
              sendAction(Source.bcn_connect_error);
            }

          });
        } else {
          LogI("already subscribed button double click trigger event success");
          suscribeSingleClick();
        }
      } else {
        LogI("enable push button double click  trigger error:" + config.S);
        sendAction(Source.bcn_connect_error);
      }
    });
  }


}
