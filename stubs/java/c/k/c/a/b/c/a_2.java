package c.k.c.a.b.c;

/**
 * Stand-in for the smart-device SDK's device listener (Tuya SDK, minified as c.k.c.a.b.c.a_2),
 * which is not served. The app's implementation (FlicFragmentHolder) overrides no callback, so
 * none is written.
 */
public interface a_2 {
}
