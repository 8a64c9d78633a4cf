package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Places SDK's PlacesClient: predictions come from Android's Geocoder (which a
 * Robolectric test can fill), looked up on a background thread, limited to the request's country.
 */
public class PlacesClient {
    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                // At most five addresses are fetched and the country filter runs afterwards, so a
                // country-limited request can yield fewer than five predictions, or none.
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(request.getQuery(), 5);
                List<AutocompletePrediction> predictions = new ArrayList<>();
                if (addresses != null) {
                    for (Address a : addresses) {
                        if (request.getCountry() != null && !request.getCountry().equalsIgnoreCase(a.getCountryCode())) continue;
                        String primary = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : String.valueOf(a.getFeatureName());
                        String secondary = a.getLocality() != null ? a.getLocality() : (a.getAdminArea() != null ? a.getAdminArea() : "");
                        // The place ID is the address's latitude and longitude joined by a comma,
                        // not a Google place ID.
                        predictions.add(new AutocompletePrediction(a.getLatitude() + "," + a.getLongitude(), primary, secondary, request.getQuery()));
                    }
                }
                source.setResult(FindAutocompletePredictionsResponse.newInstance(predictions));
            } catch (IOException | IllegalArgumentException e) {
                // Any Geocoder failure becomes an ApiException with status 7,
                // CommonStatusCodes.NETWORK_ERROR, whatever its cause.
                source.setException(new ApiException(7, String.valueOf(e.getMessage())));
            }
        }).start();
        return source.getTask();
    }
}
