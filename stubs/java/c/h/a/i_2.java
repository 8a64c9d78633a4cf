package c.h.a;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Stand-in for a beacon of the beacon SDK (KKM KBeacons SDK KBeacon, minified as c.h.a.i_2),
 * which is not served. There is no radio: the beacon is in memory, and a run or test presses its
 * button with press(). The callers use the minified names: e() = mac, h() = isConnected,
 * c() = battery percent, d() = capabilities, a(password, timeout, delegate) = connect,
 * b() = disconnect, a(config, callback) = modifyConfig, a(Integer) = isSubscribed,
 * a(type, delegate, callback) = subscribe.
 */
public class i_2 {
    public interface c_2 {
        void onConnStateChange(i_2 beacon, f_2 state, int reason);
    }

    public interface e_2 {
        void onNotifyDataReceived(i_2 beacon, int eventType, byte[] data);
    }

    public interface ActionCallback {
        void onActionComplete(boolean success, BeaconError error);
    }

    /** Reason reported when the password is wrong. */
    public static final int REASON_AUTH_FAIL = 6;
    private static final String PASSWORD = "0000000000000000";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String mac;
    private final String name;
    final int rssi;
    private final int batteryPercent;
    private final Map<Integer, Integer> triggerActions = new HashMap<>();
    private final Map<Integer, e_2> subscriptions = new HashMap<>();
    private c_2 connectionDelegate;
    private boolean connected;

    i_2(String mac, String name, int rssi, int batteryPercent) {
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.batteryPercent = batteryPercent;
    }

    public String e() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public int c() {
        return batteryPercent;
    }

    public boolean h() {
        return connected;
    }

    /** The beacon's button triggers: 4 single click, 5 double click. */
    public c.h.a.d.j_2 d() {
        return new c.h.a.d.j_2(new HashSet<>(Arrays.asList(4, 5)));
    }

    public void a(String password, int timeoutMs, c_2 delegate) {
        connectionDelegate = delegate;
        handler.post(() -> {
            delegate.onConnStateChange(this, f_2.Connecting, 0);
            connected = PASSWORD.equals(password);
            delegate.onConnStateChange(this, connected ? f_2.Connected : f_2.Disconnected, connected ? 0 : REASON_AUTH_FAIL);
        });
    }

    public void b() {
        if (!connected) return;
        connected = false;
        subscriptions.clear();
        c_2 delegate = connectionDelegate;
        if (delegate != null) handler.post(() -> delegate.onConnStateChange(this, f_2.Disconnected, 0));
    }

    public void a(c.h.a.d.n_2 config, ActionCallback callback) {
        boolean ok = connected;
        if (ok) triggerActions.put(config.triggerType, config.getAction());
        handler.post(() -> callback.onActionComplete(ok, ok ? null : new BeaconError(BeaconError.NOT_CONNECTED, "beacon is not connected")));
    }

    public boolean a(Integer eventType) {
        return subscriptions.containsKey(eventType);
    }

    public void a(int eventType, e_2 delegate, ActionCallback callback) {
        boolean ok = connected;
        if (ok) subscriptions.put(eventType, delegate);
        handler.post(() -> callback.onActionComplete(ok, ok ? null : new BeaconError(BeaconError.NOT_CONNECTED, "beacon is not connected")));
    }

    /** The user presses the beacon's button; a trigger set to report to the app (16) sends the event. */
    public void press(boolean doubleClick) {
        int type = doubleClick ? 5 : 4;
        e_2 delegate = subscriptions.get(type);
        Integer action = triggerActions.get(type);
        if (!connected || delegate == null || action == null || (action & 16) == 0) return;
        long seconds = System.currentTimeMillis() / 1000;
        byte[] data = {(byte) (seconds >> 24), (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds};
        handler.post(() -> delegate.onNotifyDataReceived(this, type, data));
    }
}
