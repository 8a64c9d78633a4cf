package app.ble;

import android.content.Context;
import android.os.Handler;

import app.ble.radio.RadioListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flic 2 library's manager (io.flic:flic2lib-android Flic2Manager, as the app
 * names it), which is not served. It keeps the paired buttons in memory. setListener starts a
 * scan; a run or test makes a button in pairing mode appear with buttonAppears(), and a scan that
 * sees none ends after 30 s with result 4.
 */
public class Radio {
    private static final long SCAN_TIMEOUT_MS = 30000;
    private static Radio instance;

    private final Handler handler;
    private final List<BleDevice> devices = new ArrayList<>();
    private RadioListener scanListener;

    private Radio(Handler handler) {
        this.handler = handler;
    }

    public static synchronized Radio getInstance(Context context, Handler handler) {
        if (instance == null) instance = new Radio(handler);
        return instance;
    }

    public static synchronized Radio get() {
        if (instance == null) throw new IllegalStateException("Radio.getInstance(context, handler) was not called");
        return instance;
    }

    public synchronized List<BleDevice> getDevices() {
        return new ArrayList<>(devices);
    }

    public synchronized void setListener(RadioListener listener) {
        scanListener = listener;
        handler.postDelayed(() -> {
            synchronized (this) {
                if (scanListener != listener) return;
                scanListener = null;
            }
            listener.onComplete(4, 0, null);
        }, SCAN_TIMEOUT_MS);
    }

    public synchronized void stopScan() {
        scanListener = null;
    }

    public synchronized void forgetDevice(BleDevice device) {
        if (device == null) return;
        device.disconnect();
        devices.remove(device);
    }

    /**
     * A button in pairing mode comes near the phone. A running scan pairs and connects it (or
     * reports it as already paired); without a scan nothing happens.
     */
    public static void buttonAppears(String address, String serialNumber, String name, int batteryPercentage) {
        Radio radio = get();
        radio.handler.post(() -> {
            RadioListener listener;
            BleDevice device = null;
            synchronized (radio) {
                listener = radio.scanListener;
                if (listener == null) return;
                for (BleDevice known : radio.devices) {
                    if (known.getAddress().equals(address)) device = known;
                }
                if (device == null) {
                    radio.scanListener = null;
                    device = new BleDevice(radio.handler, address, serialNumber, name, batteryPercentage);
                    radio.devices.add(device);
                }
            }
            if (radio.scanListener == listener) {
                listener.onDiscoveredAlreadyPairedButton(device);
                return;
            }
            listener.onDiscovered(name);
            listener.onConnected();
            device.connect();
            listener.onComplete(0, 0, device);
        });
    }
}
