/*
 * Base activity that keeps the device location in sessionManager through the fused location
 * provider of Google Play services. onCreate and onResume check the fine-location permission and
 * Play services, then connectLocationClient builds one GoogleApiClient and one LocationRequest and
 * connects. onConnected stores the last known fix and subscribes to updates, and onLocationChanged
 * keeps writing each new fix to the session. onPause removes the updates and onStop disconnects,
 * so each resume runs the cycle again; denied permissions end in snackbars that ask again or open
 * system settings.
 */
package com.fenvelin.concierge.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.fenvelin.concierge.data.models.PermissionResult;
import com.fenvelin.concierge.utils.SnackbarUtils;
import com.fenvelin.serviciosmunicipales.R;

/**
 * clase para devolver una acción de las partes que implementan los servicios de Google.
 */

public abstract class LocationPermissionActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public static final String TAG3 = LocationPermissionActivity.class.getSimpleName();
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    private Location lastLocation;
    /**
     * Set when a Play services problem is first handled, so the error dialog appears once; it is
     * cleared only in onActivityResult for request code 100, the code the dialog is started with.
     */
    private boolean resolutionInProgress = false;

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when Play services are ready. On the first failure while no resolution is
     * pending, it shows the system error dialog if the user can resolve the error, and cancelling
     * that dialog finishes the activity; later calls return false quietly until the flag is
     * cleared.
     */
    private boolean checkPlayServices() {
        int status = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // 0 = servicios de Google Play disponibles
        if (status == 0)
            return true;

        if (!resolutionInProgress) {
            resolutionInProgress = true;
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                com.google.android.gms.common.GoogleApiAvailability.getInstance().showErrorDialogFragment(this, status, 100,
                        dialog -> finish()
                );
            }
            return false;
        }
        return false;
    }

    private void requestLocationPermission() {
        // Request code 34 ties the answer to the matching branches in onRequestPermissionsResult
        // and onPermissionResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34);
    }

    /**
     * ImageViews get a color filter, Buttons get their background wrapped, tinted and set back,
     * and any other view is left unchanged.
     */
    private void tintViews(int color, View... views) {
        for (View v : views) {
            if (v instanceof ImageView) {
                ((ImageView) v).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else if (v instanceof Button) {
                Button b = (Button) v;
                Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(b.getBackground());
                androidx.core.graphics.drawable.DrawableCompat.setTint(wrappedDrawable, color);
                b.setBackground(wrappedDrawable);
            }
        }
    }


    /**
     * The client and request are built once and reused, so repeated calls from onCreate, onResume
     * and the permission callback never create duplicates.
     */
    public void connectLocationClient() {
        if (apiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
            builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
            apiClient = builder.build();
        }
        if (locationRequest == null) {
            locationRequest = LocationRequest.create();
            // Both intervals are in milliseconds, so the default 15000 asks for a fix about every
            // 15 seconds and no faster.
            locationRequest.setInterval((long) getUpdateInterval());
            locationRequest.setFastestInterval((long) getUpdateInterval());
            locationRequest.setPriority(getPriority());
        }
        // A client still connected after a pause asks again for the updates that onPause removed.
        if (apiClient.isConnected()) {
            onConnected(null);
        }
        if (!apiClient.isConnected() || !apiClient.isConnecting()) {
            apiClient.connect();
        }
    }

    /**
     * Read only when the request is first built; later changes to the value an override returns
     * are not picked up.
     */
    public int getUpdateInterval() {
        return 15000;
    }

    public int getPriority() {
        return 100;
    }

    /**
     * Uses the configured theme primary color when every link in the chain is non-null and falls
     * back to blue_bar otherwise; Color.parseColor throws IllegalArgumentException on a malformed
     * string.
     */
    public int getPrimaryColor2() {

        if (sessionManager != null
                && sessionManager.getAppConfig() != null
                && sessionManager.getAppConfig().getTheme() != null
                && sessionManager.getAppConfig().getTheme().getPrimaryColor() != null) {
            return Color.parseColor(sessionManager.getAppConfig().getTheme().getPrimaryColor());
        } else {
            return ContextCompat.getColor(getContext(), R.color.blue_bar);
        }
    }

    /**
     * Same fallback chain as getPrimaryColor2, applied to the theme's third color with bar_top as
     * the default.
     */
    public int getTopBarColor() {
        if (sessionManager != null
                && sessionManager.getAppConfig() != null
                && sessionManager.getAppConfig().getTheme() != null
                && sessionManager.getAppConfig().getTheme().getThirdColor() != null) {
            return Color.parseColor(sessionManager.getAppConfig().getTheme().getThirdColor());
        } else {
            return ContextCompat.getColor(getContext(), R.color.bar_top);
        }
    }

    /**
     * Removal needs a connected client; the listener removed is this activity, as registered in
     * onConnected.
     */
    protected void stopLocationUpdates() {
        if (apiClient != null && apiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient,
                    this);
    }

    @Override
    public void onPermissionResult(PermissionResult result) {
        // For the location code, a permanent denial offers a snackbar whose action opens system
        // settings, while an ordinary denial offers one whose action asks again.
        if (result.getRequestCode() == 34) {
            if (result.isAllNeverShowAgain())
                SnackbarUtils.showSnackbar(this,
                        R.string.permission_location_denied_explanation,
                        R.color.black_shark,
                        R.color.white,
                        -2,
                        R.color.razzmatazz,
                        R.string.all_ok,
                        view -> {
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the settings screen at this app's own details
                            // page.
                            i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
            else if (result.hasSomeDenied())
                SnackbarUtils.showSnackbar(this,
                        R.string.permission_location_rationale,
                        R.color.black_shark,
                        R.color.white,
                        -2,
                        R.color.razzmatazz,
                        R.string.all_ok,
                        view -> ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                34));
        } else if (result.getRequestCode() == 35) {
            // Code 35 follows the same two cases with the SMS texts, and any other code goes to
            // the base activity.
            if (result.isAllNeverShowAgain())
                SnackbarUtils.showSnackbar(this,
                        R.string.permission_sms_denied_explanation,
                        R.color.black_shark,
                        R.color.white,
                        -2,
                        R.color.razzmatazz,
                        R.string.all_ok,
                        view -> {
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        });
            else if (result.hasSomeDenied())
                SnackbarUtils.showSnackbar(this,
                        R.string.permission_sms_rationale,
                        R.color.black_shark,
                        R.color.white,
                        -2,
                        R.color.razzmatazz,
                        R.string.all_ok,
                        view -> ActivityCompat.requestPermissions(this,
                                new String[]{},
                                35));
        } else {
            super.onPermissionResult(result);
        }
    }

    public void applyPrimaryTint(View... views) {
        tintViews(getPrimaryColor2(), views);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the Play services error flow returns, the store page for Play services opens
        // through the market scheme, or through the web page when no app handles that scheme. The
        // flag is then cleared so checkPlayServices can show a dialog again.
        if (requestCode == 100) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + "play.google.com/store/apps/details?id=com.google.android.gms&hl=en")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + "play.google.com/store/apps/details?id=com.google.android.gms&hl=en")));
            }
            resolutionInProgress = false;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG3, "Location service Connected");
        // The last location is read before the permission check but is written to the session only
        // when either location permission is held.
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Fixes then reach onLocationChanged at the configured interval until
            // stopLocationUpdates removes them.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            if (lastLocation != null) {
                sessionManager.setLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        Log.i(TAG3, "location service ConnectionFailed");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG3, "location service ConnectionSuspended");
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Without the permission only the request is made; the client then connects from
        // onRequestPermissionsResult once it is granted, or from onResume.
        if (!hasLocationPermission()) requestLocationPermission();
        else if (checkPlayServices()) connectLocationClient();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG3, "location changed " + location);
        // A null fix is ignored, so the previous location stays in the session.
        if (location != null) {
            sessionManager.setLocation(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 34) {
            // An empty result array, which Android delivers when the request is interrupted, is
            // ignored; only the first entry is checked because one permission was requested.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    connectLocationClient();
                else
                    onPermissionResult(PermissionResult.getResult(this, requestCode, permissions, grantResults));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, reconnecting after onStop and asking again for
        // the updates that onPause removed.
        if (hasLocationPermission() && checkPlayServices()) connectLocationClient();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The client object is kept, so the next connectLocationClient reconnects the same
        // instance.
        if (apiClient != null) apiClient.disconnect();
    }


}
