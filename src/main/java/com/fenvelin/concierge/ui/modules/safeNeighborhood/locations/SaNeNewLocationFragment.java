/*
 * A map screen for creating or editing a saved neighborhood location. Once the map is ready it
 * places a fixed marker at the user's stored location (or at the edited neighborhood) and a
 * movable "selected place" marker. The selected marker moves on map taps and on taps in the
 * geocoder search results. Its address is looked up on a background thread. Saving checks for a
 * non-blank name, asks the presenter to verify the marker position, and, through the presenter's
 * view callbacks, either creates the location or updates it before popping back.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.core.common.data.remote.DataSource;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodPresenter;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodView;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Retrofit;

public class SaNeNewLocationFragment extends BaseFragment implements OnMapReadyCallback, SafeNeighborhoodView {

    public static final String TAG = SaNeNewLocationFragment.class.getSimpleName();
    Retrofit retrofit;
    DataSource repository;


    Button btnSave;
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    EditText et_location;
    EditText et_find_location;
    TextView tvAddress;
    ListView lvResultsGeocoder;
    TextView tvTitle;
    private NeighborhoodResponse.Neighborhood neighborhood;
    private Marker selectedMarker;
    private BitmapDescriptor gpsIcon;
    private MarkerOptions markerOptions;
    private Geocoder geocoder;
    private GeocoderAddressAdapter addressAdapter;
    /**
     * This same list instance is shared with addressAdapter. It is only cleared and refilled on
     * the UI thread, never replaced, or the adapter would keep showing a stale list.
     */
    private List<Address> addresses = new ArrayList<>();
    /**
     * Filled by the Places success callback. It is cleared and refilled on every response.
     */
    private List<AutocompletePrediction> predictions = new ArrayList<>();

    private AutocompleteSessionToken sessionToken;
    private PlacesClient placesClient;

    private LocationSavedListener listener;

    /**
     * A counter of reverse-geocoding requests. Only the result of the newest request may write
     * tvAddress.
     */
    private int addressRequest;

    private SafeNeighborhoodPresenter presenter;
    /**
     * Each text change runs two lookups from a new thread: a device Geocoder search whose results
     * fill the list, and a Places autocomplete request whose results go into predictions and the
     * log.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String search = editable.toString();

            // The Geocoder call blocks, so it runs off the UI thread. One thread is started per
            // edit, and there is no cancellation.
            Thread thread = new Thread(() -> {
                try {
                    // Solicitamos geocodificación
                    List<Address> places = geocoder.getFromLocationName(search, 10);
                    List<Address> found = new ArrayList<>();
                    // Los agregamos de nuevo
                    for (Address address : places) {
                        // Only Mexican results are kept. For example, 10 geocoder hits with 3
                        // coded "MX" leave 3 rows in the list.
                        if ("MX".equals(address.getCountryCode())) {
                            found.add(address);
                        }
                    }
                    // Registramos en el log cada dirección encontrada
                    for (int i = 0; i < found.size(); i++) {
                        Address address = found.get(i);
                        LatLng point = new LatLng(address.getLatitude(), address.getLongitude());
                        Log.i(TAG, address.getAddressLine(0) + "  " + address.getLatitude() + "," + address.getLongitude());
                    }
                    // Refrescamos vista
                    Activity activity = getActivity();
                    if (activity != null) {
                        // The shared list and the adapter are touched only here, on the UI thread.
                        // The activity check skips the update once the fragment is detached.
                        activity.runOnUiThread(() -> {
                            // Vaciamos listado
                            addresses.clear();
                            addresses.addAll(found);
                            addressAdapter.notifyDataSetChanged();
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // API GOOGLE PLACES
                FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                        .setCountry("mx")
                        .setTypeFilter(TypeFilter.ADDRESS)
                        .setSessionToken(sessionToken)
                        .setQuery(search)
                        .build();

                // The request is restricted to addresses in "mx" and reuses the one session token
                // created in onViewReady for every keystroke. An IOException from the geocoder
                // above does not stop this request.
                Task<FindAutocompletePredictionsResponse> responseTask = placesClient.findAutocompletePredictions(request);

                // Each response fully replaces the previous predictions. Every entry is logged by
                // its full text, place id and primary/secondary text.
                responseTask.addOnSuccessListener((OnSuccessListener<FindAutocompletePredictionsResponse>) response -> {
                    predictions.clear();
                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                        predictions.add(prediction);
                        Log.i(TAG, prediction.getFullText(null) + "\n");

                        Log.i(TAG, prediction.getPlaceId());
                        Log.i(TAG, prediction.getPrimaryText(null).toString());

                        Log.i(TAG, prediction.getPrimaryText(null) + "-" + prediction.getSecondaryText(null));

                    }

                });
                // Only ApiException failures are logged, with their status code. Other failures
                // are ignored.
                responseTask.addOnFailureListener((OnFailureListener) e -> {

                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        Log.e(TAG, "Place not found: " + apiException.getStatusCode());
                    }

                });
                // END API PLACES
            });
            thread.start();
        }
    };


    /**
     * The system uses this no-argument constructor when it recreates the fragment, so listener
     * stays null and neighborhood comes back only from the saved state in onCreate.
     */
    public SaNeNewLocationFragment() {
    }

    /**
     * Passing a null neighborhood means "new location". A non-null one switches the screen to edit
     * mode. The neighborhood is kept in the saved state; a screen recreated by the system has no
     * listener, so once saved it only goes back, and the board loads its locations again.
     */
    public SaNeNewLocationFragment(NeighborhoodResponse.Neighborhood neighborhoods, LocationSavedListener listener) {
        this.listener = listener;
        neighborhood = neighborhoods;

    }

    /**
     * Reverse-geocodes one point and joins every address line with newlines. It blocks, so callers
     * run it off the UI thread. Any exception, including an empty result list at get(0), is caught
     * and logged, and the method then returns "".
     */
    private String getAddressFromCoordinates(double lat, double lng) {
        String addressR = "";
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            String add = "";
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                Log.i(TAG, "adminArea: " + returnedAddress.getAdminArea() + "   featName: " + returnedAddress.getFeatureName());

                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                add = strReturnedAddress.toString();
                addressR = strReturnedAddress.toString();
            } else {
                add = "No Address returned!";
            }
            Log.w("My  loction ", add);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My  loction ", "Canont get Address!");
        }
        return addressR;
    }

    /**
     * Replaces the single selected marker rather than adding one, zooms in to 17, and starts the
     * address lookup. It needs googleMap, so it is valid only after onMapReady.
     */
    private void setSelectedLocation(LatLng latLng) {
        if (selectedMarker != null) {
            selectedMarker.remove();
        }

        markerOptions = new MarkerOptions();

        markerOptions.position(latLng);
        markerOptions.title(getString(R.string.selected_place));
        markerOptions.icon(gpsIcon);
        selectedMarker = googleMap.addMarker(markerOptions);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        showAddressFor(latLng);
    }

    private void showAddressFor(LatLng latLng) {
        // Pre-increments the counter so each lookup gets its own ticket. For example, if taps
        // produce tickets 1 and 2 and ticket 1 finishes last, then 1 != 2 and its address is
        // dropped.
        final int request = ++addressRequest;
        new Thread(() -> {
            String address = getAddressFromCoordinates(latLng.latitude, latLng.longitude);
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    // getView is null once the view is destroyed, and tvAddress may then already
                    // be unbound.
                    if (getView() != null && request == addressRequest) {
                        tvAddress.setText(address);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The start point is the stored user location. In edit mode it is replaced by the
        // neighborhood's saved coordinates.
        LatLng currentLocation = new LatLng(preference.getLocation().getLatitude(), preference.getLocation().getLongitude());
        if (neighborhood != null)
            currentLocation = new LatLng(neighborhood.getLatitud(), neighborhood.getLongitud());
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, 16);
        this.googleMap.moveCamera(cameraUpdate);
        MarkerOptions saNeMarkerOptions = new MarkerOptions();

        saNeMarkerOptions.position(currentLocation);
        saNeMarkerOptions.title(getString(R.string.your_current_location));
        saNeMarkerOptions.icon(gpsIcon);
        // This marker is not kept in a field, so it stays fixed while the selected marker moves.
        googleMap.addMarker(saNeMarkerOptions);

        markerOptions = new MarkerOptions();

        markerOptions.position(currentLocation);
        markerOptions.title(getString(R.string.selected_place));
        markerOptions.icon(gpsIcon);
        // The selected marker starts on the same point, so saving without a tap keeps the start
        // position.
        selectedMarker = this.googleMap.addMarker(markerOptions);
        showAddressFor(currentLocation);
        this.googleMap.setOnMapClickListener(latLng -> {
            setSelectedLocation(latLng);

        });
        // The search watcher is attached only now, so tapping a result, which needs googleMap,
        // cannot happen before the map exists.
        et_find_location.addTextChangedListener(searchTextWatcher);
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showServiceOffline() {

    }

    @Override
    public void showSimpleResponse(SimpleResponse simpleResponse) {

    }

    /**
     * The presenter calls this with the saved neighborhood, which is passed on to the caller (a
     * recreated screen has none).
     */
    @Override
    public void showNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {
        if (listener != null)
            listener.onLocationSaved(neighborhood);
        // The caller is told before the pop, while the fragment manager is still available.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showNeighborhoods(ArrayList<NeighborhoodResponse.Neighborhood> neighborhoods) {

    }

    @Override
    public void showNotices(ArrayList<NoticeListResponse.NoticeList> noticeResponse) {

    }

    @Override
    public void showNotice(NoticeListResponse.NoticeList noticeResponse) {

    }

    @Override
    public void showResponseWithId(SimpleResponse simpleResponse, int idNeighborhood) {

    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_sa_ne_new_location;
    }

    /**
     * Edit path: updates the neighborhood that was passed in (or its copy from the saved state), in
     * place, with the typed name and marker position, and passes it on to the caller, if any. It
     * dereferences neighborhood, so it relies on edit mode.
     */
    @Override
    public void onUnsubscribed() {
        // selectedMarker is set only in onMapReady, so this path depends on the map having loaded.
        LatLng latLng = selectedMarker.getPosition();
        neighborhood.setName(et_location.getText().toString());
        neighborhood.setLatitud(latLng.latitude);
        neighborhood.setLongitud(latLng.longitude);
        if (listener != null)
            listener.onLocationSaved(neighborhood);
        getFragmentManager().popBackStack();
    }

    @Override
    public void onSubscribed() {
        // Builds a fresh neighborhood from the typed name, the marker position and the stored
        // citizen id, and leaves the edited object untouched until the presenter responds.
        LatLng latLng = selectedMarker.getPosition();
        NeighborhoodResponse.Neighborhood lastNeighborhood = new NeighborhoodResponse.Neighborhood();
        lastNeighborhood.setName(et_location.getText().toString());
        lastNeighborhood.setLatitud(latLng.latitude);
        lastNeighborhood.setLongitud(latLng.longitude);
        lastNeighborhood.setIdCiudadano(preference.getIdCiudadano());
        // With a neighborhood present, the id is copied so the presenter's unsubscribeNeighborhood
        // call targets the existing record. Without one, the object goes to
        // fetchNeighborhoodDetail with no id.
        if (neighborhood != null) {
            lastNeighborhood.setId(neighborhood.getId());
            presenter.unsubscribeNeighborhood(lastNeighborhood);
        } else {
            presenter.fetchNeighborhoodDetail(lastNeighborhood);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_save_location:
                // A name made only of spaces counts as empty and shows an error on the field.
                // Otherwise the marker position goes to verifyLocation, and the save result
                // arrives later through the view callbacks.
                if (et_location.getText().toString().trim().length() > 0) {
                    LatLng lllatLng = selectedMarker.getPosition();
                    presenter.verifyLocation(lllatLng.latitude, lllatLng.longitude);
                } else
                    et_location.setError(getString(R.string.name_for_location));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets repository and retrofit, which injectApplicationComponent fills, so
        // it relies on injection having run before this line.
        presenter = new SafeNeighborhoodPresenter(this, repository, preference, gson, retrofit);
        if (savedInstanceState != null) {
            // Gson turns the stored "null" text back into null, so new-location mode also survives
            // recreation.
            neighborhood = gson.fromJson(savedInstanceState.getString("neighborhood"), NeighborhoodResponse.Neighborhood.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole neighborhood is stored as JSON under "neighborhood", the key that onCreate
        // reads back.
        outState.putString("neighborhood", gson.toJson(neighborhood));
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the superclass teardown.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        // Places is initialised once per process. A new client and session token are still made
        // every time the view is created.
        if (!Places.isInitialized()) {
            Places.initialize(getContext(), "YOUR_PLACES_API_KEY");
        }

        placesClient = Places.createClient(getContext());
        sessionToken = AutocompleteSessionToken.newInstance();

        // The geocoder follows the device locale, which sets the language of the address lines.
        geocoder = new Geocoder(getContext(), Locale.getDefault());


        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        // The map loads asynchronously, and onMapReady later finishes the setup that needs
        // googleMap.
        mapFragment.getMapAsync(this);
        gpsIcon = BitmapDescriptorFactory.fromResource(R.drawable.ico_point_gps);

        // The adapter wraps the shared addresses list, so the watcher and the click handler below
        // refresh it in place.
        addressAdapter = new GeocoderAddressAdapter(getContext(), addresses);
        lvResultsGeocoder.setAdapter(addressAdapter);

        // Edit mode fills in the existing name and relabels both the button and the title.
        if (neighborhood != null) {
            et_location.setText(neighborhood.getName());
            btnSave.setText(getString(R.string.change_location));
            tvTitle.setText(getString(R.string.change_location));
        }
        // Ocultamos los dos primeros botones del contenedor de controles del mapa
        View zoomControls = mapFragment.getView().findViewById(1);
        if (zoomControls != null) {
            for (int i = 0; i < ((ViewGroup) zoomControls).getChildCount(); i++) {
                View button = ((ViewGroup) zoomControls).getChildAt(i);
                if (i == 0) {
                    button.setVisibility(View.GONE);
                }
                if (i == 1) {
                    button.setVisibility(View.GONE);
                }
            }
        }


        // Picking a result hides the keyboard, moves the selected marker there and empties the
        // result list so the map is visible again.
        lvResultsGeocoder.setOnItemClickListener((parent, v, positions, id) -> {
            hideKeyboard();
            Address item = (Address) parent.getAdapter().getItem(positions);
            LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
            setSelectedLocation(latLng);
            addresses.clear();
            addressAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Gets the created or updated neighborhood just before the screen pops back.
     */
    public interface LocationSavedListener {
        void onLocationSaved(NeighborhoodResponse.Neighborhood neighborhood);
    }
}
