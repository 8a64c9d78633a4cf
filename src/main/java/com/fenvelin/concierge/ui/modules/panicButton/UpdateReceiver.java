/*
 * On any broadcast it receives, it starts panic-button monitoring as a foreground service. It
 * picks the keyring Bluetooth LE service when PrefsWD has a stored button, and the Flic 2 service
 * otherwise.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fenvelin.concierge.ui.modules.panicButton.keyring.BluetoothLEService;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.utils.buttonbltht.Flic2Service;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PrefsWD prefsWD = new PrefsWD(context);
        Log.i("DANLOG", "updatereceiver");
        Log.i("DANLOG", "updatereceiver prefs");
        Intent serviceIntent;
        // Any non-null stored button selects the keyring path; BluetoothLEService is started with
        // no action, while Flic2Service is given the explicit start action.
        if (prefsWD.getButton() != null) {
            Log.i("DANLOG", "updatereceiver keyring");
            serviceIntent = new Intent(context, BluetoothLEService.class);
        } else {
            Log.i("DANLOG", "updatereceiver flic");
            serviceIntent = new Intent(context, Flic2Service.class);
            serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        }
        // On Android O and later this starts a foreground service, which must then call
        // startForeground within a few seconds; earlier versions use a plain start.
        ContextCompat.startForegroundService(context, serviceIntent);
    }
}
