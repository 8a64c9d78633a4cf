/*
 * Reverse-geocodes a latitude and longitude into one address string in the device's default
 * locale, returning an empty string when no address can be found.
 */
package com.fenvelin.concierge.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class LocationUtils {

    public static String getAddress(Context ctx, double latitude, double longitude) {
        String address = "";

        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null) {
                // An empty list makes get(0) throw, and the catch below turns that into an empty
                // result, the same as a null list or a geocoder failure.
                Address returnedAddress = addresses.get(0);

                Log.i("My  loction ", "adminArea: " + returnedAddress.getAdminArea() + "   featName: " + returnedAddress.getFeatureName());

                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    // Address lines are appended with no separator between them.
                    strReturnedAddress.append(returnedAddress.getAddressLine(i));
                }
                address = strReturnedAddress.toString();
                Log.w("My  loction ", strReturnedAddress.toString());
            } else {
                Log.w("My  loction ", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My  loction ", "Canont get Address!");
        }


        return address;
    }
}
