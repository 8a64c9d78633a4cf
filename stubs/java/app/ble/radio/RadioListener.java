package app.ble.radio;

import app.ble.BleDevice;

/**
 * Stand-in for the Flic 2 library's scan callback (io.flic:flic2lib-android Flic2ScanCallback, as
 * the app names it), which is not served. onComplete's first argument is 0 on success, 4 when no
 * new button was found.
 */
public interface RadioListener {
    void onDiscoveredAlreadyPairedButton(BleDevice device);

    void onDiscovered(String deviceName);

    void onConnected();

    void onComplete(int result, int subCode, BleDevice device);
}
