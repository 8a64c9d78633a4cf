/*
 * Lets the user place an emergency on a map and submit it. The caller supplies the text,
 * attachments, corporation and subtype through the setters. onMapReady centres a marker on the
 * location held by preference, and each map tap moves the marker and reverse-geocodes the spot
 * into tvPlace and the address field. Accepting the confirmation dialog passes the marker position
 * and the setter data to EmergencyPresenter, which is built with this fragment as its view. Among
 * the IncidenceView callbacks, onIncidenceSent shows a success dialog and builds the chat intent
 * that onSuccess and onCodeReceived later start.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.core.data.network.repository.ChatRepository;
import app.core.data.network.repository.EmergencyRepository;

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
import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatActivity;
import com.fenvelin.concierge.ui.modules.home.HomeFragment;
import com.fenvelin.concierge.ui.modules.incidence.ListRequestsFragment;
import com.fenvelin.concierge.utils.GenericDialog;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class MapEmergencyFragment extends BaseFragment implements OnMapReadyCallback, IncidenceView {

    Button btnAccept;
    TextView tvPlace;

    @Inject
    EmergencyRepository dataSource;

    @Inject
    ChatRepository callback;

    @Inject
    Retrofit retrofit;

    private EmergencyPresenter presenter;

    private GoogleMap map;
    private SupportMapFragment mapFragment;

    private Marker marker;
    private MarkerOptions markerOptions;
    private BitmapDescriptor markerIcon;

    /**
     * Text from setIncidence, sent as-is in submitIncidence and copied into the chat intent; it
     * starts as an empty string rather than null.
     */
    private String incidence = "";
    /**
     * Last address written by resolveAddress and overwritten on each map tap; onIncidenceSent
     * reads it for the success dialog and the chat intent, so both show whatever spot was resolved
     * last.
     */
    private String address = "";

    private Intent chatIntent;

    /**
     * setAttachments stores the caller's list without copying, so the caller and this fragment
     * share one object. onAccept replaces a null with an empty list, and onIncidenceSent later
     * clears each item's data in place.
     */
    private ArrayList<MediaFile> attachments;
    private CorporationResponse.Subtype subtype;
    private CorporationResponse corporation;

    private AlertDialog successDialog;

    private Geocoder geocoder;

    public MapEmergencyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Uses the default locale, so the address lines come back in the device's language
        // setting.
        geocoder = new Geocoder(getContext(), Locale.getDefault());
        // dataSource, callback and retrofit are passed as they are at this point, so they must
        // already be injected when onCreate runs.
        presenter = new EmergencyPresenter( this, dataSource, callback, preference, gson, retrofit, getContext() );
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_map_report;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_dialog);
        // Map setup continues in onMapReady once the map is available; until then, map and marker
        // are null.
        mapFragment.getMapAsync(this);
        setTintPrimary(new View[]{btnAccept});

        //GPS Button no visible
        View locationButton = ((View) mapFragment.getView().findViewById(1));

        if ( locationButton != null ) {
            // Only the first two children are hidden; any further children stay visible.
            for(int i = 0; i < ((ViewGroup) locationButton).getChildCount(); i++) {
                View child = ((ViewGroup) locationButton).getChildAt(i);
                if(i==0) {
                    child.setVisibility(View.GONE);
                }
                if (i==1) {
                    child.setVisibility(View.GONE);
                }
            }
        }

        // Used as the icon for every marker placed in onMapReady and on map taps.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ico_point_incidente);
    }

    public void setIncidence(String incidence) {
        this.incidence = incidence;
    }

    public void setAttachments(ArrayList<MediaFile> attachments) {
        this.attachments = attachments;
    }

    public void setCorporation(CorporationResponse corporation) {
        this.corporation = corporation;
    }

    public void setSubtype(CorporationResponse.Subtype subtype) {
        this.subtype = subtype;
    }

    /**
     * Handles the accept and back views wired by MapEmergencyFragment_ViewBinding. Accept first
     * asks for confirmation, and only onAccept submits.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_accept:
                DialogFragment dialog = new GenericDialog(R.string.send_request, R.string.confirm_send_request, new GenericDialog.ActionListener() {
                    @Override
                    public void onAccept() {
                        if (attachments == null )
                            attachments = new ArrayList<>();
                        // Submitting needs a marker, a subtype and a corporation. The marker
                        // exists only after onMapReady, and the subtype and corporation come from
                        // their setters, so the caller must set them before the user can accept.
                        presenter.submitIncidence(marker.getPosition().latitude,
                            marker.getPosition().longitude,
                            subtype.getSubTipoEmergencia(),
                            corporation.getIdCorporacion(),
                            subtype.getIdSubtipoEmerCorp(),
                            incidence,
                            attachments);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show(getActivity().getSupportFragmentManager(), null);
                // The dialog can't be dismissed by the back key or an outside tap, so the user
                // must choose accept or cancel.
                dialog.setCancelable(false);
                break;
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        // The starting point is the location held by preference, read once when the map becomes
        // ready.
        LatLng position = new LatLng(preference.getLocation().getLatitude(), preference.getLocation().getLongitude());

        map.getUiSettings().setZoomControlsEnabled(true);
        // The same zoom is reused on every tap, so the camera keeps this scale as the marker
        // moves.
        int zoom = 17;

        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(position, zoom);
        map.moveCamera(center);

        markerOptions = new MarkerOptions().position(position).title(getString(R.string.incident_place)).icon(markerIcon);
        marker = map.addMarker(markerOptions);

        // The local address shadows the field; resolveAddress has already written the field as a
        // side effect.
        String address = resolveAddress(position.latitude, position.longitude);
        tvPlace.setText(address);

        // Each tap removes the old marker before adding one, so only one marker exists, and it
        // holds the latest tapped position that submitIncidence and the chat intent read.
        map.setOnMapClickListener(latLng -> {
            if (marker != null)
                marker.remove();
            markerOptions = new MarkerOptions().position(latLng).title(getString(R.string.incident_place)).icon(markerIcon);
            marker = map.addMarker(markerOptions);

            CameraUpdate center1 = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            map.moveCamera(center1);

            String address1 = resolveAddress(latLng.latitude, latLng.longitude);
            tvPlace.setText(address1);
        });
    }

    /**
     * Asks the geocoder for at most one result and joins all of its address lines with no
     * separator, so lines "A" and "B" become "AB". The field is reset first, so any failure leaves
     * both the field and the return value empty. An empty result list is one such failure, because
     * get(0) throws into the catch.
     */
    private String resolveAddress(double latitude, double longitude) {
        address = "";

        try {
            List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);

            if(null!=listAddresses) {
                Address returnedAddress = listAddresses.get(0);
                Log.i(TAG, "adminArea: " + returnedAddress.getAdminArea() + "   featName: " + returnedAddress.getFeatureName());
                StringBuilder strAdd = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strAdd.append(returnedAddress.getAddressLine(i));
                }
                address = strAdd.toString();
                Log.w("My  loction ", strAdd.toString());
            } else {
                Log.w("My  loction ", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My  loction ", "Canont get Address!");
        }
        return address;
    }


    @Override
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void showMediaPrompt() {

    }

    @Override
    public void showMessage(String message) {
        errorSnackBar( message );
    }

    @Override
    public void showErrorMessage(String error) {
        errorSnackBar( error );
    }

    @Override
    public void onSuccess() {
        // Goes home, then starts the chat intent built in onIncidenceSent.
        pushFragment( new HomeFragment(), false, true );
        launchChatActivity();
    }

    @Override
    public void onIncidenceSent(String category, String subcategory, String description, double latitude, double longitude, String place, ArrayList<MediaFile> mediaFiles, String idIncidence) {
        // The success dialog is non-cancelable; its accept button dismisses it and calls
        // presenter.loadStatus.
        successDialog = new AlertDialog.Builder( getActivity() ).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_request_success, null);
        successDialog.setView(view);
        successDialog.setCancelable(false);
        successDialog.show();
        loadGlide( (ImageView) view.findViewById(R.id.iv_subtype), subtype.getUrlImagen(), 0);
        String locationText = getString( R.string.request_location );
        SpannableStringBuilder location = new SpannableStringBuilder(locationText + " " + address);
        // The bold span starts right after the label and runs to the end. With a 9-character label
        // and a 20-character address, the builder is 30 characters long and indices 9 to 30 are
        // bold, which covers the space and the whole address.
        location.setSpan(new StyleSpan(Typeface.BOLD), locationText.length(), location.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) view.findViewById(R.id.tv_type_request)).setText(subtype.getSubTipoEmergencia());
        ((TextView) view.findViewById(R.id.tv_request_location)).setText( location );
        ((TextView) view.findViewById(R.id.tv_request_id)).setText( idIncidence );

        view.findViewById(R.id.tv_accept).setOnClickListener(view1 -> {
            successDialog.dismiss();
            presenter.loadStatus();
        });

        // onSuccess and onCodeReceived start this intent, so they depend on this method having run
        // first.
        chatIntent = new Intent(getContext(), ChatActivity.class);
        // Coordinates are read from the current marker, which is either the last tapped point or
        // the starting location.
        chatIntent.putExtra("LATITUDE", marker.getPosition().latitude );
        chatIntent.putExtra("LONGITUDE", marker.getPosition().longitude);

        chatIntent.putExtra("PREVIOUS", true);
        chatIntent.putExtra("INCIDENCE", incidence);
        chatIntent.putExtra("ID_CORPORATION", corporation.getIdCorporacion());
        chatIntent.putExtra("ID_SUBTYPE_INCIDENCE", subtype.getIdSubtipoEmerCorp());
        chatIntent.putExtra("SUBTYPE_INCIDENCE", subtype.getSubTipoEmergencia());
        chatIntent.putExtra("EMERGENCIA_ID", idIncidence);
        chatIntent.putExtra("UBICACION_STR", address);

        // The loop needs attachments to be non-null, which onAccept ensures before submitting;
        // clearing data changes the same MediaFile objects that the caller passed in.
        for ( MediaFile file : attachments )
            file.setData(null);
        
        // Passed as a parcelable list, so MediaFile must implement Parcelable.
        chatIntent.putParcelableArrayListExtra( "ATTACHMENTS",  attachments);

    }

    private Runnable openChat = new Runnable() {
        @Override
        public void run() {
            successDialog.dismiss();
            clearBackStack();
            getFragmentManager().popBackStack();
            startActivity(chatIntent);
            getAppCompatActivity().finish();
        }
    };

    private void launchChatActivity() {
        startActivity(chatIntent);
    }

    @Override
    public void showIncidenceNotifications(NotificationResponse notifications) {
    }

    @Override
    public void onCodeReceived(int code) {
        // Code 0 takes the same path as onSuccess. Any other code asks whether to close the chat:
        // accept loads notifications, and cancel goes home and then pushes the request list.
        if( code == 0 ) {
            pushFragment( new HomeFragment(), false, true );
            launchChatActivity();
        }
        else {
            DialogFragment dialog = new GenericDialog(0, R.string.confirm_close_chat, new GenericDialog.ActionListener() {
                @Override
                public void onAccept() {
                    presenter.loadNotifications();
                }

                @Override
                public void onCancel() {
                    pushFragment( new HomeFragment(), false, true );
                    pushFragment( new ListRequestsFragment(), true );
                }
            });
            dialog.show( getActivity().getSupportFragmentManager(), null);
            dialog.setCancelable(false);
        }
    }
}
