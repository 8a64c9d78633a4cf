package c.h.a;

/** Stand-in for the beacon SDK's byte converter (KKM KBeacons SDK, minified as c.h.a.a_2): a(data, i) reads 4 big-endian bytes. */
public class a_2 {
    public static long a(byte[] data, int index) {
        return ((data[index] & 0xffL) << 24) | ((data[index + 1] & 0xffL) << 16) | ((data[index + 2] & 0xffL) << 8) | (data[index + 3] & 0xffL);
    }
}
