/*
 * On any broadcast it receives, starts the service that matches the stored button's hardware type.
 * Nothing starts when no button is stored or the type is none of the three handled strings.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.BluetoothLEService;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.utils.buttonbltht.Flic2Service;

public class BootUpReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent i) {
    PrefsWD prefsWD = new PrefsWD(context);
    Log.i("DANLOG","updatereceiver");
    Log.i("DANLOG","updatereceiver prefs");
    Log.i("DANLOG","updatereceiver on");
    ButtonsCollection.Buttons button=prefsWD.getButton();
    Intent serviceIntent;
    if(button!=null){
      // A switch on a String throws NullPointerException if getHwType() returns null.
      switch(button.getHwType()) {
        case "TYPE_FLIC":
          Log.i("DANLOG","updatereceiver flic");
          serviceIntent = new Intent(context, Flic2Service.class);
          serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
          // ContextCompat.startForegroundService uses a foreground start on API 26 and above, so
          // each target service must call startForeground soon after it starts.
          ContextCompat.startForegroundService(context, serviceIntent);
          break;
        case "TYPE_ITAG":
          Log.i("DANLOG","updatereceiver keyring");
          // This case sends no action, unlike the other two.
          serviceIntent = new Intent(context, BluetoothLEService.class);
          ContextCompat.startForegroundService(context, serviceIntent);
          break;
        case "TYPE_BEACON":
          Log.i("DANLOG","updatereceiver Beacon");
          serviceIntent = new Intent(context, BeaconService.class);
          serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
          ContextCompat.startForegroundService(context, serviceIntent);
          break;

      }
      if(!button.getHwType().equals("TYPE_ITAG")){
        button.getHwType().equals("TYPE_FLIC");
      }
    }
  }
}
