package com.tuya.smart.android.device.options;

/** Stand-in for the smart-device SDK's switch event (Tuya SDK, minified as com.tuya.smart.android.device.options.a_2): a switch turned on or off. */
public class a_2 {
    public final boolean checked;

    public a_2(boolean checked) {
        this.checked = checked;
    }
}
