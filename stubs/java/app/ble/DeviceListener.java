package app.ble;

/**
 * Stand-in for the Flic 2 library's button listener (io.flic:flic2lib-android
 * Flic2ButtonListener, as the app names it), which is not served: every callback does nothing
 * unless overridden. A press reaches both event callbacks, each with its own argument order.
 */
public abstract class DeviceListener {
    public void onConnected(BleDevice device) {
    }

    public void onDisconnected(BleDevice device) {
    }

    public void onStateChanged(BleDevice device) {
    }

    public void onBatteryLevelUpdated(BleDevice device, BatteryReading reading) {
    }

    public void onButtonEvent(BleDevice device, boolean wasQueued, boolean lastQueued, long timestamp, boolean isSingleClick, boolean isDoubleClick, boolean isHold) {
    }

    public void onEvent(BleDevice device, boolean wasQueued, boolean lastQueued, long timestamp, boolean isSingleClick, boolean isHold, boolean isDoubleClick) {
    }
}
