package c.h.a;

/** Stand-in for the beacon SDK's error (KKM KBeacons SDK): S is the error code the callers read. */
public class BeaconError extends Exception {
    public static final int NOT_CONNECTED = 1;
    public final int S;

    BeaconError(int code, String message) {
        super(message);
        this.S = code;
    }
}
