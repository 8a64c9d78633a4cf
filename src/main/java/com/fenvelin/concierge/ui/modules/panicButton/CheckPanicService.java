/*
 * Static checks of whether a service is running. Each scans at most 50 entries from
 * ActivityManager.getRunningServices and matches by a substring of the class name. On API 26 and
 * above that call returns only the caller's own services, so only this app's services are seen.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.app.ActivityManager;
import android.content.Context;

public class CheckPanicService {

    public static final boolean TrackingServiceIsRunning(Context context) {
        // The loop goes on after a match; the result is the same, only the scan is longer.
        Boolean serviceRunning = false;
        // Only this method and isRunning return false for a null context; the other four call
        // getSystemService on it directly.
        if (context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
                if (service.service.getClassName().contains("TrackingService")) {
                    serviceRunning = true;
                }
            }
        }
        return serviceRunning;
    }
    public static final boolean isRunning(Context context) {
        Boolean serviceRunning = false;
        if (context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
                // This is a substring match, so any class whose fully qualified name contains
                // PanicService counts, for example OtherPanicServiceHelper.
                if (service.service.getClassName().contains("PanicService")) {
                    serviceRunning = true;
                }
            }
        }
        return serviceRunning;
    }
    public static final boolean BLEServiceIsRunning(Context context) {
        Boolean serviceRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
            if (service.service.getClassName().contains("BluetoothLEService")) {
                serviceRunning = true;
            }
        }
        return serviceRunning;
    }

  public static final boolean BeaconServiceIsRunning(Context context) {
    Boolean serviceRunning = false;
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // With more than 50 running services the list is cut off, so the target can be missed.
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
      if (service.service.getClassName().contains("BeaconService")) {
        serviceRunning = true;
      }
    }
    return serviceRunning;
  }
    public static final boolean Flic2IsRunning(Context context) {
        Boolean serviceRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
            if (service.service.getClassName().contains("Flic2Service")) {
                serviceRunning = true;
            }
        }
        return serviceRunning;
    }
    public static final boolean SmartFindIsRunning(Context context) {
        Boolean serviceRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
            if (service.service.getClassName().contains("SmartFindService")) {
                serviceRunning = true;
            }
        }
        return serviceRunning;
    }
}
