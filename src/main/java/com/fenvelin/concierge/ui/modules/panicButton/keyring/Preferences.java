package com.fenvelin.concierge.ui.modules.panicButton.keyring;

import android.content.Context;

/**
 * Flags of the key-ring button and the names of the events it reports; each event is broadcast as
 * "com.fenvelin.concierge.action." plus its name.
 */
public class Preferences {

    public enum Source {
        SINGLE_CLICK,
        DOUBLE_CLICK,
        STAT_CONNECTING,
        STAT_CONNECT,
        STAT_DISCONNECT,
        STAT_RECONNECT,
        BATTERY_LEVEL
    }

    public static boolean isDonated(Context context) {
        return context.getSharedPreferences("asistencia_al_ciudadano_v1", Context.MODE_PRIVATE).getBoolean("donated", false);
    }
}
