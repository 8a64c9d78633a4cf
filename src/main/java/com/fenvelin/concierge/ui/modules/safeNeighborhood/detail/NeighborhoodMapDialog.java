/*
 * Shows, in a dialog, a map with one marker for a chosen neighborhood and one for an incident, the
 * distance between them in kilometres, and the incident's street address. The two models come
 * either from the constructor or, after the system recreates the dialog, from JSON written in
 * onSaveInstanceState and read back in onCreate. onCreateView fills the text, starts reverse
 * geocoding on a worker thread and asks the layout's map fragment for its map, which arrives in
 * onMapReady. onDestroyView removes that map fragment again, and onResume sizes the window.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.detail;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class NeighborhoodMapDialog extends DialogFragment implements OnMapReadyCallback {

    /**
     * Manager that holds the layout's map fragment; the constructor sets it, or onCreate takes it
     * from the activity when the dialog is recreated.
     */
    private FragmentManager fragmentManager;
    private GoogleMap map;
    private NoticeListResponse.NoticeList incident;
    private NeighborhoodResponse.Neighborhood neighborhood;
    private SupportMapFragment mapFragment;
    private Button btnAccept;
    private TextView tvDistance;
    private TextView tvAddress;

    /**
     * Used when the system recreates the dialog; onCreate then fills the fields from the saved
     * state.
     */
    public NeighborhoodMapDialog() {
    }

    /**
     * Both models must be non-null, because onCreateView and onMapReady read their coordinates
     * without checks. They are kept in the saved state, so a dialog recreated by the system shows
     * them again.
     */
    public NeighborhoodMapDialog(FragmentManager fragmentManager, NoticeListResponse.NoticeList incident,
                                 NeighborhoodResponse.Neighborhood neighborhood) {
        this.fragmentManager = fragmentManager;
        this.incident = incident;
        this.neighborhood = neighborhood;
    }

    /**
     * Blocking lookup of the first address for a point, with a newline after each of its lines;
     * returns an empty string when the geocoder yields null or throws.
     */
    private String reverseGeocode(double latitud, double longitud) {
        String myaddress = "";
        Geocoder geocoder;
        List<Address> addresses;
        try {
            geocoder = new Geocoder(getContext(), Locale.getDefault());
            addresses = geocoder.getFromLocation(latitud, longitud, 1);
            // A non-null but empty list makes get(0) throw, and the catch below turns that into
            // the empty result as well.
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                myaddress = strReturnedAddress.toString();
                Log.w("My  loction ", strReturnedAddress.toString());
            } else
                Log.w("My  loction ", "No Address returned!");
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My  loction ", "Canont get Address!");
        }
        return myaddress;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Called through getMapAsync once the map is ready, so neighborhood and incident must
        // already be set.
        map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(false);
        LatLng latLngNSelected = new LatLng(neighborhood.getLatitud(), neighborhood.getLongitud());
        LatLng latLngNIncidente = new LatLng(incident.getLatitud(), incident.getLongitud());
        map.getUiSettings().setZoomControlsEnabled(true);

        // Centres on the incident, not the neighborhood, at zoom 13, so the neighborhood marker
        // may fall outside the view when the two points are far apart.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLngNIncidente, 13f);
        map.moveCamera(cameraUpdate);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngNSelected);
        markerOptions.title(neighborhood.getName());
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_point_gps));
        map.addMarker(markerOptions);

        markerOptions = new MarkerOptions();
        markerOptions.position(latLngNIncidente);
        markerOptions.title("Incidente");
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_point_incidente));
        map.addMarker(markerOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On recreation the constructor fields are empty, so the manager comes from the
            // activity and both models are parsed from the JSON strings saved under these same
            // keys.
            fragmentManager = getActivity().getSupportFragmentManager();
            incident = new Gson().fromJson(savedInstanceState.getString("incident"), NoticeListResponse.NoticeList.class);
            neighborhood = new Gson().fromJson(savedInstanceState.getString("neighborhood"), NeighborhoodResponse.Neighborhood.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores both models as JSON so onCreate can rebuild them; these key names must match the
        // ones read there.
        outState.putString("incident", new Gson().toJson(incident));
        outState.putString("neighborhood", new Gson().toJson(neighborhood));
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity's inflater puts the layout's map fragment in the activity's manager, the one
        // passed in, where it is looked up below and removed in onDestroyView.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_map_detail, container, false);

        btnAccept = (Button) rootView.findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(view -> dismiss());
        tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
        tvAddress = (TextView) rootView.findViewById(R.id.tv_address);

        Location myPos = new Location("");
        myPos.setLatitude(neighborhood.getLatitud());
        myPos.setLongitude(neighborhood.getLongitud());

        Location incPos = new Location("");
        incPos.setLatitude(incident.getLatitud());
        incPos.setLongitude(incident.getLongitud());

        // distanceTo gives metres, so dividing by 1000 gives kilometres: 1234.567 m becomes
        // 1.234567 km, which the two-decimal pattern formats as "1.23" and parses back to 1.23f,
        // while a distance of zero formats as "0".
        final float dot = myPos.distanceTo(incPos) / 1000;
        // Fixed symbols so that Float.valueOf can parse the rounded value in every locale
        final Float through = Float.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(dot));
        String formatString = getString(R.string.to_distance);
        tvDistance.setText(String.format(formatString, through));
        final TextView addressView = tvAddress;
        // Geocoding blocks on I/O, so it runs on a new thread and posts its result back to the
        // view, because setText must run on the main thread.
        new Thread(() -> {
            final String address = reverseGeocode(incident.getLatitud(), incident.getLongitud());
            addressView.post(() -> addressView.setText(address));
        }).start();

        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map_dialog);

        // getMapAsync returns at once and calls onMapReady later on the main thread, so the
        // markers appear after this view has been returned.
        mapFragment.getMapAsync(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the map fragment from the activity's manager so that inflating the layout again
        // does not meet a fragment with the same id that is already there; commitAllowingStateLoss
        // lets this run even after the activity's state is saved, where commit would throw.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(mapFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // Width is 95% of the display width, truncated: 1080 px gives 1026. The height follows the
        // content.
        int dialogWidth = (int) (size.x * 0.95);
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setLayout(dialogWidth, dialogHeight);
        window.setGravity(Gravity.CENTER);

    }
}
