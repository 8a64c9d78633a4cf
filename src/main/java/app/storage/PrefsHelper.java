package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.quic.ApiConstants;

public class PrefsHelper {

    /**
     * The SDK's own preferences file, on the context the SDK was started with.
     */
    public static SharedPreferences getPreferences() {
        return ApiConstants.getContext().getSharedPreferences("sdk_device_info", Context.MODE_PRIVATE);
    }
}
