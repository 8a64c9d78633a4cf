package com.tuya.smart.android.device.d;

/** Stand-in for the smart-device SDK's data point mode (Tuya SDK, minified as com.tuya.smart.android.device.d.a_2): a() is the mode's name in a schema. */
public enum a_2 {
    OBJ("obj"), RAW("raw");

    private final String type;

    a_2(String type) {
        this.type = type;
    }

    public String a() {
        return type;
    }
}
