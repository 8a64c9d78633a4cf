/*
 * Lets the user choose the incident location on a Google map and submit the report. The caller
 * sets the report body and the neighborhood first. onMapReady centers the map on the neighborhood
 * and places a marker there, and each tap on the map moves that single marker. Accept asks the
 * presenter to verify the marker position. When the presenter calls onSubscribed, the position is
 * copied into the body and sent. showSimpleResponse then shows a sent dialog and, two seconds
 * later, returns to SafeNeighborhoodFragment; this timer is held back while the fragment is
 * paused.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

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
import com.fenvelin.concierge.api.models.body.NoticeReportBody;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodPresenter;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodView;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import javax.inject.Inject;

import app.core.common.data.remote.DataSource;
import retrofit2.Retrofit;

public class MapReportFragment extends BaseFragment implements OnMapReadyCallback,
            SafeNeighborhoodView {

    /**
     * Bound by the binding class and tinted with the primary color in onViewReady.
     */
    Button btnAccept;

    /**
     * Filled by component.inject in injectApplicationComponent and passed to the presenter in
     * onCreate.
     */
    @Inject
    Retrofit retrofit;

    @Inject
    DataSource apiService;

    private GoogleMap map;

    private MarkerOptions markerOptions;
    /**
     * Null until onMapReady adds the first marker, so accept does nothing until the map has
     * loaded.
     */
    private Marker marker;
    private SupportMapFragment mapFragment;
    private BitmapDescriptor markerIcon;
    private AlertDialog sentDialog;
    private final Handler navigateHandler = new Handler();
    /**
     * Records that navigation is still owed, so onResume can post it again after onPause removed
     * it.
     */
    private boolean navigatePending;

    private SafeNeighborhoodPresenter presenter;

    private NoticeReportBody reportBody;

    private NeighborhoodResponse.Neighborhood neighborhood;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_map_report;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View layoutView) {

        // The icon is loaded once and reused for every marker placed later.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ico_point_incidente);

        setTintPrimary(btnAccept);

        // The map fragment is a child declared in the layout under map_dialog; its map is
        // delivered later to onMapReady.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_dialog);
        mapFragment.getMapAsync(this);

        // oculta las dos primeras vistas hijas del contenedor con id 1
        View locationButton = mapFragment.getView().findViewById(1);
        if(locationButton != null) {
            ViewGroup rl = (ViewGroup) locationButton;

            for (int j = 0; j < rl.getChildCount(); j++) {
                View child = rl.getChildAt(j);

                if (j == 0) {
                    child.setVisibility(View.GONE);
                }

                if (j == 1) {
                    child.setVisibility(View.GONE);
                }
            }
        }
        // Built once here; its content is set only when showSimpleResponse runs.
        sentDialog = new AlertDialog.Builder(getActivity()).create();
    }

    @Override
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    public void setReportBody(NoticeReportBody reportBody) {
        this.reportBody = reportBody;
    }

    public void setNeighborhood(NeighborhoodResponse.Neighborhood neighborhood){
        this.neighborhood = neighborhood;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // setNeighborhood must have been called before this, because its coordinates are read
        // here.
        LatLng place = new LatLng(neighborhood.getLatitud(), neighborhood.getLongitud());

        // ajuste de la interfaz del mapa
        map.getUiSettings().setZoomControlsEnabled(true);
        // Zoom level 17 is used both here and after each tap.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(place, 17);
        map.moveCamera(update);

        markerOptions = new MarkerOptions();
        markerOptions.position(place);
        markerOptions.title(getString(R.string.incident_place));
        markerOptions.icon(markerIcon);
        marker = map.addMarker(markerOptions);

        // al pulsar sobre el mapa el marcador se coloca en ese punto
        map.setOnMapClickListener(latLng -> {
            // The old marker is removed so only one marker exists, and accept always reads that
            // one.
            if(marker != null)
                marker.remove();

            markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(getString(R.string.incident_place));
            markerOptions.icon(markerIcon);
            marker = map.addMarker(markerOptions);

            CameraUpdate update1 = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            map.moveCamera(update1);
        });
    }

    @Override
    public void onUnsubscribed() {

    }

    @Override
    public void showNotices(ArrayList<NoticeListResponse.NoticeList> list) {

    }

    @Override
    public void showNotice(NoticeListResponse.NoticeList notice) {

    }

    @Override
    public void showNeighborhoods(ArrayList<NeighborhoodResponse.Neighborhood> list) {

    }

    @Override
    public void showNeighborhood(NeighborhoodResponse.Neighborhood neighborhood) {

    }

    @Override
    public void showSimpleResponse(SimpleResponse response) {
        // The view is inflated with no parent because it becomes the dialog's content.
        View view = getLayoutInflater().inflate(R.layout.dialog_report_sended, null);

        sentDialog.setView(view);
        sentDialog.setCancelable(false);
        sentDialog.show();

        // The flag is set before checking isResumed. If the response arrives while the app is in
        // the background, nothing is posted; when the app returns, onResume posts the 2000 ms
        // delay.
        navigatePending = true;
        if (isResumed())
            navigateHandler.postDelayed(navigateAfterSend, 2000); // después de mostrarlo por dos segundos
    }


    /**
     * Clears the flag, closes the dialog, then calls clearBackStack and popBackStack before
     * pushing a new SafeNeighborhoodFragment as the screen shown after sending.
     */
    private Runnable navigateAfterSend = new Runnable() {
        @Override
        public void run() {
            navigatePending = false;
            sentDialog.dismiss();

            clearBackStack();
            getFragmentManager().popBackStack();
            pushFragment(new SafeNeighborhoodFragment(), true);
        }
    };

    @Override
    public void showResponseWithId(SimpleResponse response, int idNotice) {

    }

    @Override
    public void showServiceOffline() {

    }

    /**
     * Both the back icon and the accept button reach this method through the binding class, which
     * tells them apart by id.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            getFragmentManager().popBackStack();
        } else if (i == R.id.btn_accept) {
            if (marker != null)
                presenter.verifyLocation(marker.getPosition().latitude, marker.getPosition().longitude);
        }
    }

    @Override
    public void onSubscribed() {
        // Reads the current marker position; setReportBody must have been called before this.
        reportBody.setLatitud(marker.getPosition().latitude);
        reportBody.setLongitud(marker.getPosition().longitude);
        presenter.sendNoticeReport(reportBody);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here from the injected fields and the inherited preference and
        // gson, and it is disposed in onDestroy.
        presenter = new SafeNeighborhoodPresenter(this, apiService, preference, gson, retrofit);
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A re-post starts the full two seconds again rather than continuing from where it
        // stopped.
        if (navigatePending)
            navigateHandler.postDelayed(navigateAfterSend, 2000);
    }

    @Override
    public void onPause() {
        // Removing the callback stops navigation from running while paused; navigatePending stays
        // true so onResume can post it again.
        navigateHandler.removeCallbacks(navigateAfterSend);
        super.onPause();
    }
}
