/*
 * Checks whether both the GPS and network location providers are off, and opens the system screen
 * where location can be turned on.
 */
package com.fenvelin.concierge.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GpsSettingsHelper {

    public static boolean isLocationDisabled(Context context) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = false;
        boolean network_enabled = false;

        // A provider whose check throws counts as disabled.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // True only when neither provider is on; one enabled provider is enough to return false.
        return !gps_enabled && !network_enabled;
    }


    public static void openLocationSettings(Context context) {

        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
