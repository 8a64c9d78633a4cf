package c.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the beacon SDK's manager (KKM KBeacons SDK KBeaconsMgr, minified as c.h.a.j_2),
 * which is not served. The beacons "in the air" are kept in memory: a run or test adds one with
 * beaconAppears(), and a running scan reports it. The callers use the minified names: a(Context)
 * = shared manager, field a = delegate, a(Integer) = minimum RSSI, b(int) = scan mode,
 * a(int) = advertisement type filter, a() = start scan (0: started), b() = stop scan,
 * a(mac) = beacon found by its address.
 */
public class j_2 {
    public interface c_2 {
        void onBeaconDiscovered(i_2[] beacons);

        void onCentralBleStateChang(int state);

        void onScanFailed(int errorCode);
    }

    private static j_2 instance;
    private static final Map<String, i_2> nearby = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, i_2> found = new ConcurrentHashMap<>();
    public c_2 a;
    private int minRssi = -100;
    private boolean scanning;

    public static synchronized j_2 a(Context context) {
        if (instance == null) instance = new j_2();
        return instance;
    }

    /** A beacon starts advertising near the phone; a running scan reports it. */
    public static synchronized i_2 beaconAppears(String mac, String name, int rssi, int batteryPercent) {
        i_2 beacon = new i_2(mac, name, rssi, batteryPercent);
        nearby.put(mac, beacon);
        if (instance != null && instance.scanning) instance.report();
        return beacon;
    }

    public void a(Integer minimumRssi) {
        minRssi = minimumRssi;
    }

    /** There is no radio to tune: every scan mode sees the same beacons. */
    public void b(int scanMode) {
    }

    /** The in-memory beacons advertise every type, so no type is filtered out. */
    public void a(int advertisementTypes) {
    }

    public synchronized int a() {
        scanning = true;
        report();
        return 0;
    }

    public synchronized void b() {
        scanning = false;
    }

    public synchronized i_2 a(String mac) {
        return found.get(mac);
    }

    private void report() {
        List<i_2> seen = new ArrayList<>();
        synchronized (j_2.class) {
            for (i_2 beacon : nearby.values()) if (beacon.rssi >= minRssi) seen.add(beacon);
        }
        if (seen.isEmpty()) return;
        for (i_2 beacon : seen) found.put(beacon.e(), beacon);
        handler.post(() -> {
            c_2 delegate = a;
            if (scanning && delegate != null) delegate.onBeaconDiscovered(seen.toArray(new i_2[0]));
        });
    }
}
