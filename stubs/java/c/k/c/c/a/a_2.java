package c.k.c.c.a;

import lib.smart.sdk.device.manager.TuyaDeviceManager;

/**
 * Stand-in for the smart-device SDK's device handle (Tuya SDK, minified as c.k.c.c.a.a_2), which
 * is not served: a(devId) gives the handle of a device of the in-memory cloud kept by
 * TuyaDeviceManager; a() connects it, a(listener) registers a status listener.
 */
public class a_2 {
    private final String devId;

    private a_2(String devId) {
        this.devId = devId;
    }

    public static a_2 a(String devId) {
        return new a_2(devId);
    }

    public void a() {
        TuyaDeviceManager.getInstance().connect(devId);
    }

    /** The listener type declares no callback the app overrides, so there is nothing to deliver. */
    public void a(c.k.c.h.d.a_2 listener) {
    }
}
