package c.h.a;

/** Stand-in for the beacon SDK's sensor value helper (KKM KBeacons SDK, minified as c.h.a.h_2): b(hi, lo) reads a signed 8.8 fixed-point value. */
public class h_2 {
    public static Float b(byte high, byte low) {
        return high + (low & 0xff) / 256.0f;
    }
}
