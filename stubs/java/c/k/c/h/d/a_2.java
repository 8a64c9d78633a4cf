package c.k.c.h.d;

/**
 * Stand-in for the smart-device SDK's device status listener (Tuya SDK, minified as
 * c.k.c.h.d.a_2), which is not served. The app subclasses it without overriding a callback, so
 * none is written.
 */
public class a_2 {
}
