package c.h.a;

/** Stand-in for the beacon SDK's connection state (KKM KBeacons SDK, minified as c.h.a.f_2), which is not served. */
public enum f_2 {
    Disconnected, Connecting, Connected, Disconnecting
}
