/*
 * Static helpers that wrap a boolean in an event object and hand it to the dispatcher returned by
 * SdkCore.getApiClient().
 */
package app.event;

import app.sdk.SdkCore;

import com.tuya.smart.android.device.options.a_2;

public class EventReporter {
    protected static void post(Object event) {
        SdkCore.getApiClient().dispatch(event);
    }

    public static void postSwitch(boolean checked) {

        EventReporter.post(new a_2(checked));
    }

    public static void postState(boolean state) {
        EventReporter.post(new BooleanEvent(state));
    }
}
