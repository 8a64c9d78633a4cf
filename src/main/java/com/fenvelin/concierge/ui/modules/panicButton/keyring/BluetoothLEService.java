/*
 * Runs as a foreground service that holds one GATT connection per button address. Starting it
 * connects the stored button; connect, the GATT callback and disconnect keep the gatts and
 * connected maps in step. After connecting, it discovers services, turns on press notifications
 * through a descriptor write and then reads the battery, chaining each step from the previous
 * callback. Presses are posted to the main thread and grouped in a time window into single or
 * double clicks, each also sent as a broadcast.
 */
package com.fenvelin.concierge.ui.modules.panicButton.keyring;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.ui.modules.panicButton.CheckPanicService;
import com.fenvelin.concierge.utils.buttonbltht.PanicService;
import com.fenvelin.serviciosmunicipales.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the key-ring (iTAG) panic buttons connected over Bluetooth LE. It reports connection,
 * battery and presses as broadcasts (see Preferences.Source); two presses in a row raise the alarm
 * when the button service is on and no alarm is running.
 */
public class BluetoothLEService extends Service {

    public static final String TAG = BluetoothLEService.class.getSimpleName();
    private static final String CHANNEL_ID = "Notification_Channel_KeyRing";
    private static final int NOTIFICATION_ID = 1003;
    /**
     * Window opened by the first press: presses at 0 and 400 ms count as a double click; presses
     * at 0 and 700 ms fall in two windows and give two single clicks.
     */
    private static final long DOUBLE_CLICK_MS = 600;
    private static final UUID CLICK_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CLICK_CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor; writing the enable-notification
     * value to it makes the button send press notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * An address is present from connect until disconnect, whether or not the link is up, so
     * presence also means the connection is still wanted; both maps are synchronized because the
     * GATT callbacks run off the main thread.
     */
    private final Map<String, BluetoothGatt> gatts = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Boolean> connected = Collections.synchronizedMap(new HashMap<>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only touched on the main thread, since presses are posted through handler.
     */
    private int clicks = 0;

    public class BackgroundBluetoothLEBinder extends Binder {
        public BluetoothLEService service() {
            return BluetoothLEService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BackgroundBluetoothLEBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setForegroundEnabled(true);
        ButtonsCollection.Buttons button = new PrefsWD(this).getButton();
        // Skips the connect when the stored button is already linked; connect also ignores an
        // address already in gatts.
        if (button != null && button.getAddress() != null && !isConnect(button.getAddress())) {
            connect(button.getAddress(), true);
        }
        return START_STICKY;
    }

    public void setForegroundEnabled(boolean enabled) {
        if (!enabled) {
            stopForeground(true);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_flic_service)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    public void connect(String address, boolean autoConnect) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A known address returns at once, so each address has at most one GATT and gets no second
        // connecting broadcast.
        if (adapter == null || gatts.containsKey(address)) {
            return;
        }
        broadcast(Preferences.Source.STAT_CONNECTING);
        gatts.put(address, adapter.getRemoteDevice(address).connectGatt(this, autoConnect, gattCallback));
    }

    public boolean isConnect(String address) {
        return Boolean.TRUE.equals(connected.get(address));
    }

    public void disconnect() {
        // Copies the keys first because disconnect(address) removes entries from the same map
        // during the loop.
        for (String address : gatts.keySet().toArray(new String[0])) {
            disconnect(address);
        }
    }

    public void disconnect(String address) {
        // Removing the address before gatt.disconnect makes a later STATE_DISCONNECTED callback
        // find it gone, so no reconnect broadcast follows a deliberate disconnect.
        BluetoothGatt gatt = gatts.remove(address);
        connected.remove(address);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        broadcast(Preferences.Source.STAT_DISCONNECT);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected.put(address, true);
                broadcast(Preferences.Source.STAT_CONNECT);
                // Starts the chain: service discovery, then the notification descriptor write,
                // then the battery read, since the GATT client takes one request at a time.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && gatts.containsKey(address)) {
                // Still wanted: the connection was lost and autoConnect brings it back in range.
                connected.put(address, false);
                broadcast(Preferences.Source.STAT_RECONNECT);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(CLICK_SERVICE);
            BluetoothGattCharacteristic click = service == null ? null : service.getCharacteristic(CLICK_CHARACTERISTIC);
            // Without the press service or characteristic, only the battery is read.
            if (click == null) {
                readBattery(gatt);
                return;
            }
            // Enables delivery on the phone side only; the descriptor write below asks the device
            // itself to notify.
            gatt.setCharacteristicNotification(click, true);
            BluetoothGattDescriptor config = click.getDescriptor(CLIENT_CONFIG);
            if (config == null) {
                readBattery(gatt);
                return;
            }
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(config);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Runs whatever the write's status, so the battery is read even if enabling
            // notifications failed.
            readBattery(gatt);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (BATTERY_LEVEL.equals(characteristic.getUuid()) && status == BluetoothGatt.GATT_SUCCESS) {
                Intent intent = new Intent("com.fenvelin.concierge.action." + Preferences.Source.BATTERY_LEVEL.name());
                intent.putExtra(Preferences.Source.BATTERY_LEVEL.name(),
                        characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
                sendBroadcast(intent);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (CLICK_CHARACTERISTIC.equals(characteristic.getUuid())) {
                // GATT callbacks arrive off the main thread; posting hands each press to handler.
                handler.post(BluetoothLEService.this::onClick);
            }
        }
    };

    private void readBattery(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(BATTERY_SERVICE);
        if (service != null && service.getCharacteristic(BATTERY_LEVEL) != null) {
            gatt.readCharacteristic(service.getCharacteristic(BATTERY_LEVEL));
        }
    }

    private void onClick() {
        clicks++;
        // Only the first press of a window schedules the count; later presses just add to clicks.
        if (clicks == 1) {
            handler.postDelayed(this::onClicksCounted, DOUBLE_CLICK_MS);
        }
    }

    private void onClicksCounted() {
        boolean doubleClick = clicks >= 2;
        clicks = 0;
        broadcast(doubleClick ? Preferences.Source.DOUBLE_CLICK : Preferences.Source.SINGLE_CLICK);
        // Starts the panic service only for a double click, with the button service switched on in
        // PrefsWD and no panic already running.
        if (doubleClick && new PrefsWD(this).getButtonServiceStatus() && !CheckPanicService.isRunning(this)) {
            Intent intent = new Intent(this, PanicService.class);
            intent.setAction("ACTION_START_FOREGROUND_SERVICE");
            startService(intent);
        }
    }

    private void broadcast(Preferences.Source source) {
        // Every status goes out as the prefix plus the enum name, such as
        // com.fenvelin.concierge.action.STAT_CONNECT, so receivers must register that exact
        // action.
        sendBroadcast(new Intent("com.fenvelin.concierge.action." + source.name()));
    }

    @Override
    public void onDestroy() {
        // Closes every GATT so no connection outlives the service.
        disconnect();
        super.onDestroy();
    }
}
