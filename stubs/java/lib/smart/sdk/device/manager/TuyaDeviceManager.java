package lib.smart.sdk.device.manager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the smart-device SDK's device manager (Tuya SDK, not served): the device cloud is
 * kept in memory. A run or test puts a tracker into it with addDevice(); connecting brings a
 * known device online.
 */
public class TuyaDeviceManager {
    private static final TuyaDeviceManager INSTANCE = new TuyaDeviceManager();
    private final Map<String, Boolean> online = new HashMap<>();

    public static TuyaDeviceManager getInstance() {
        return INSTANCE;
    }

    /** A device that exists in the cloud, offline until connected. */
    public synchronized void addDevice(String devId) {
        online.put(devId, false);
    }

    /** The listener type declares no callback the app overrides, so there is nothing to deliver. */
    public void registerDeviceListener(String devId, c.k.c.a.b.c.a_2 listener) {
    }

    /** devIds is a JSON array of device ids. */
    public void connectDevices(String devIds) {
        try {
            JSONArray ids = new JSONArray(devIds);
            for (int i = 0; i < ids.length(); i++) connect(ids.getString(i));
        } catch (JSONException e) {
            throw new IllegalArgumentException("devIds must be a JSON array", e);
        }
    }

    public synchronized void connect(String devId) {
        if (online.containsKey(devId)) online.put(devId, true);
    }

    public synchronized boolean isOnline(String devId) {
        return Boolean.TRUE.equals(online.get(devId));
    }
}
