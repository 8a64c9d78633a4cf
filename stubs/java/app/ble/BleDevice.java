package app.ble;

import android.os.Handler;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a Flic 2 button (io.flic:flic2lib-android Flic2Button, as the app names it), which
 * is not served. There is no Bluetooth radio here: a run or test drives the button with press()
 * and reportBattery(); listeners hear about it on the Radio's handler.
 */
public class BleDevice {
    private final Handler handler;
    private final String address;
    private final String serialNumber;
    private final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    private String name;
    private int batteryPercentage;
    private boolean connected;
    private long readyTimestamp;

    BleDevice(Handler handler, String address, String serialNumber, String name, int batteryPercentage) {
        this.handler = handler;
        this.address = address;
        this.serialNumber = serialNumber;
        this.name = name;
        this.batteryPercentage = batteryPercentage;
    }

    public void connect() {
        if (connected) return;
        connected = true;
        readyTimestamp = SystemClock.uptimeMillis();
        handler.post(() -> {
            for (DeviceListener l : listeners) {
                l.onConnected(this);
                l.onStateChanged(this);
            }
        });
    }

    void disconnect() {
        if (!connected) return;
        connected = false;
        handler.post(() -> {
            for (DeviceListener l : listeners) {
                l.onDisconnected(this);
                l.onStateChanged(this);
            }
        });
    }

    public boolean isDisconnected() {
        return !connected;
    }

    public void addListener(DeviceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    public String getAddress() {
        return address;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** When the connection became ready (uptime ms), to tell old queued presses from new ones. */
    public long getStepCount() {
        return readyTimestamp;
    }

    public BatteryReading getBatteryReading() {
        return new BatteryReading(batteryPercentage);
    }

    /** The user presses the button; a disconnected button sends nothing. */
    public void press(boolean singleClick, boolean doubleClick, boolean hold) {
        if (!connected) return;
        long timestamp = SystemClock.uptimeMillis();
        handler.post(() -> {
            for (DeviceListener l : listeners) {
                l.onButtonEvent(this, false, false, timestamp, singleClick, doubleClick, hold);
                l.onEvent(this, false, false, timestamp, singleClick, hold, doubleClick);
            }
        });
    }

    /** The button reports a new battery level. */
    public void reportBattery(int percentage) {
        batteryPercentage = percentage;
        BatteryReading reading = getBatteryReading();
        handler.post(() -> {
            for (DeviceListener l : listeners) l.onBatteryLevelUpdated(this, reading);
        });
    }
}
