/*
 * Dialog with a map where the user picks a point near a starting location and accepts it together
 * with an address text and a state code. The map centres on the given location and draws a circle
 * of radiusMeters around it. Whenever the camera stops, updateSelectedLocation keeps the centre as
 * the selection if it lies inside the circle, or animates back to the last valid point otherwise.
 * Each selection change starts reverseGeocode on a background thread, which fills the address text
 * and matches the geocoded region against the states table to get a code. Accept passes point,
 * text and code to the listener and closes the dialog.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapDialogFragment extends DialogFragment implements OnMapReadyCallback {

    private SupportMapFragment mapFragment;
    private GoogleMap map;
    /**
     * Allowed distance in meters from the start point, used both for the drawn circle and for the
     * check in updateSelectedLocation.
     */
    private int radiusMeters = 200;
    /**
     * Start point. It must be set before onCreateView reads it, either through the constructor or
     * restored from saved state.
     */
    private Location currentLocation;
    private Button acceptButton;
    private TextView addressView;
    /**
     * Start point as a LatLng, set in onMapReady. It is the reference for the radius check and the
     * circle centre.
     */
    private LatLng center;
    /**
     * Last accepted point. It starts at the given location and moves only to camera centres within
     * range.
     */
    private LatLng selectedLatLng;
    /**
     * Coordinates for the next reverseGeocode call, kept equal to the current selection.
     */
    private double latitude;
    private double longitude;
    /**
     * Pairs of region name and short code. reverseGeocode takes the code of the entries whose name
     * is contained in the geocoded admin area.
     */
    private ArrayList<String[]> states = new ArrayList<>();
    /**
     * Empty until a geocode finds a match. A later lookup with no match keeps the previous code.
     */
    private String stateCode = "";
    /**
     * Incremented on the UI thread for each geocode; only the newest one updates the view.
     */
    private int geocodeRequest;

    /**
     * A dialog recreated by the system keeps its starting location but has no listener to hand
     * the place to, so it closes once resumed.
     */
    public MapDialogFragment() {
        this(null, null, null);
    }

    /**
     * The states table is built on every construction, including the recreation path through the
     * no-argument constructor, so reverseGeocode always has it.
     */
    public MapDialogFragment(FragmentManager fm, Location location, MapDialogListener listener ){
        this.currentLocation = location;
        this.listener = listener;
        states = new ArrayList<>();
        states.add(new String[]{"Aguascalientes", "AGS"});
        states.add(new String[]{"Baja California", "BC"});
        states.add(new String[]{"Baja California Sur", "BCS"});
        states.add(new String[]{"Campeche", "CAMP"});
        states.add(new String[]{"Chiapas", "CHIS"});
        states.add(new String[]{"Chihuahua", "CHIH"});
        states.add(new String[]{"Ciudad de México", "CDMX"});
        states.add(new String[]{"Coahuila", "COAH"});
        states.add(new String[]{"Colima", "COL"});
        states.add(new String[]{"Durango", "DGO"});
        states.add(new String[]{"Guanajuato", "GTO"});
        states.add(new String[]{"Guerrero", "GRO"});
        states.add(new String[]{"Hidalgo", "HGO"});
        states.add(new String[]{"Jalisco", "JAL"});
        states.add(new String[]{"Estado de México", "EDOMEX"});
        states.add(new String[]{"Michoacán", "MICH"});
        states.add(new String[]{"Morelos", "MOR"});
        states.add(new String[]{"Nayarit", "NAY"});
        states.add(new String[]{"Nuevo León", "NL"});
        states.add(new String[]{"Oaxaca", "OAX"});
        states.add(new String[]{"Puebla", "PUE"});
        states.add(new String[]{"Querétaro", "QRO"});
        states.add(new String[]{"Quintana Roo", "QROO"});
        states.add(new String[]{"San Luis Potosí", "SLP"});
        states.add(new String[]{"Sinaloa", "SIN"});
        states.add(new String[]{"Sonora", "SON"});
        states.add(new String[]{"Tabasco", "TAB"});
        states.add(new String[]{"Tamaulipas", "TAMPS"});
        states.add(new String[]{"Tlaxcala", "TLAX"});
        states.add(new String[]{"Veracruz", "VER"});
        states.add(new String[]{"Yucatán", "YUC"});
        states.add(new String[]{"Zacatecas", "ZAC"});

    }

    /**
     * Measures the distance from the visible region's centre to center and rounds it to whole
     * meters. For example, with radiusMeters 200, a centre 200.4 m away rounds to 200 and is
     * accepted, while one 250 m away makes the camera animate back at zoom 16, which later fires
     * another idle event. In both cases latitude and longitude take the current selection and a
     * new geocode starts.
     */
    private void updateSelectedLocation(){
        VisibleRegion target = map.getProjection().getVisibleRegion();

        Location l1 =  new Location( "center" );
        l1.setLatitude( target.latLngBounds.getCenter().latitude );
        l1.setLongitude( target.latLngBounds.getCenter().longitude );
        Location l2 =  new Location( "center" );
        l2.setLatitude( center.latitude );
        l2.setLongitude( center.longitude );
        // Fuera del radio permitido se regresa la cámara al último punto válido
        if(Math.round(l1.distanceTo(l2)) > radiusMeters){
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(this.selectedLatLng,16));
        } else {
            this.selectedLatLng = new LatLng(l1.getLatitude(),l1.getLongitude());
        }

        longitude = selectedLatLng.longitude;
        latitude = selectedLatLng.latitude;
        reverseGeocode();


    }

    /**
     * Receives onMapSetup at the end of onCreateView and onLocationAccepted when the accept button
     * is pressed.
     */
    private MapDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentLocation = savedInstanceState.getParcelable("location");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("location", currentLocation);
    }

    @SuppressLint("StringFormatMatches")
    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_map_diagnosis, container, false);
        acceptButton = root.findViewById(R.id.btn_accept);
        // Reports selectedLatLng: the given location until updateSelectedLocation moves it.
        acceptButton.setOnClickListener(view -> {
            listener.onLocationAccepted(this.selectedLatLng,addressView.getText().toString(),stateCode);
            dismiss();
        });
        addressView = root.findViewById(R.id.tv_address);
        latitude = currentLocation.getLatitude();
        longitude = currentLocation.getLongitude();
        selectedLatLng = new LatLng(latitude, longitude);
        // Geocodes the start point before the map has loaded, so the address can appear while the
        // map is still loading.
        reverseGeocode();
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_dialog_question);
        mapFragment.getMapAsync(this);
        // Oculta los dos primeros controles del contenedor de botones del mapa
        View locationButton = mapFragment.getView().findViewById(1);
        // If the map view holds no view with id 1, nothing is hidden.
        if (locationButton != null){
            for(int i =0 ; i < ((ViewGroup)locationButton).getChildCount() ; i++){
                View v = ((ViewGroup)locationButton).getChildAt(i);
                if(i==0)
                    v.setVisibility(View.GONE);
                if(i==1){
                    v.setVisibility(View.GONE);
                }
            }
        }
        // The map itself may still be loading here, because getMapAsync reports later through
        // onMapReady.
        if (listener != null)
            listener.onMapSetup();
        return root;
    }

    /**
     * Copies the coordinates and a request number before the thread starts, so a later call cannot
     * change what this thread looks up. The thread asks Geocoder for one address, joins its lines
     * with newlines, and takes the code of every states entry whose name appears in the admin
     * area, with the last match winning. For example, "Baja California Sur" contains both "Baja
     * California" and itself, so the later entry BCS wins. Any exception is logged and leaves the
     * text empty.
     */
    private void reverseGeocode() {
        final int request = ++geocodeRequest;
        final double lat = latitude;
        final double lng = longitude;
        new Thread( () -> {
            String result = "";
            String code = null;
            Geocoder geocoder;
            geocoder = new Geocoder(getContext(), Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                String logMessage;

                if (addresses != null) {

                    Address returnedAddress = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder("");

                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    result = strReturnedAddress.toString();
                    // A null admin area throws inside the try block, so the address text is kept
                    // but no code is set.
                    for(String[] s : states)
                        if(returnedAddress.getAdminArea().contains(s[0])) {
                            code = s[1];
                            Log.d("My loction CVE ", code);
                        }
                    logMessage = strReturnedAddress.toString();
                } else {
                    logMessage = "No Address returned!";
                }
                Log.w("My  loction ", logMessage);

            } catch (Exception e) {
                e.printStackTrace();
                Log.w("My  loction ", "Canont get Address!");
            }
            // When the fragment has no activity, the result is discarded.
            if (getActivity() != null) {
                String finalResult = result;
                String finalCode = code;
                getActivity().runOnUiThread(() -> {
                    // Only the newest request may write. If requests 3 and 4 overlap and 3
                    // finishes last, its result is ignored.
                    if (request != geocodeRequest)
                        return;
                    if (finalCode != null)
                        stateCode = finalCode;
                    if(addressView!=null)
                        addressView.setText(finalResult);
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (listener == null) {
            dismiss();
            return;
        }
        // se le indica la nueva altura y ancho
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int width = (int) (size.x * 0.95); // Ancho 95% de la pantalla
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if(getContext() == null)
            return;

        if(googleMap == null)
            return;


        map = googleMap;


        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setMyLocationEnabled(true);
        }

        MapsInitializer.initialize(getActivity());

        final CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()),  16);

        center = new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude());

        map.setOnCameraIdleListener(() -> {
            final LatLng setTo = map.getCameraPosition().target;
            if (setTo != null) {
                double lat = setTo.latitude;
                double lng = setTo.longitude;
                updateSelectedLocation();
            }
        });

        map.addCircle(buildCircleOptions());

        map.animateCamera(zoom);
    }

    /**
     * Any exception while filling the options is printed, and the options filled so far are still
     * returned.
     */
    private CircleOptions buildCircleOptions() {
        CircleOptions circleOptions = new CircleOptions();
        try {
        circleOptions.center(center);
        circleOptions.radius(radiusMeters); // In meters
        circleOptions.fillColor(Color.argb(50, 76, 182, 72));
        // Border color of the circle
        circleOptions.strokeColor(getResources().getColor(R.color.ligth_gray_font));
        // Border width of the circle
        circleOptions.strokeWidth(5.0F);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return circleOptions;
    }

    /**
     * stateCve arrives empty when no region has matched.
     */
    public interface MapDialogListener {
        void onLocationAccepted(LatLng latLng,String address,String stateCve);
        void onMapSetup();
    }
}
