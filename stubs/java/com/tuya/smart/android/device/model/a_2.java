package com.tuya.smart.android.device.model;

/**
 * Stand-in for the smart-device SDK's data point schema (Tuya SDK, minified as
 * com.tuya.smart.android.device.model.a_2), which is not served: a() code, b() value type
 * ("bool", ...), c() mode ("obj" or "raw"), T display name.
 */
public class a_2 {
    private final String code;
    private final String type;
    private final String mode;
    public final String T;

    public a_2(String code, String type, String mode, String name) {
        this.code = code;
        this.type = type;
        this.mode = mode;
        this.T = name;
    }

    public String a() {
        return code;
    }

    public String b() {
        return type;
    }

    public String c() {
        return mode;
    }
}
