/*
 * Shows one notification's location on a Google map with a marker, plus a card with its time, its
 * distance from the user's last known location and its street address. setNotification must run
 * before the view is ready, because onViewReady reads the citizen name and the map code reads the
 * location. onViewReady requests the map asynchronously. onMapReady stores it, moves the zoom
 * buttons and calls updateMap, which places the camera and marker and fills the card the first
 * time it appears. The back and GPS icons are handled in onClick.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.utils.DateFormatter;
import com.fenvelin.serviciosmunicipales.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class WebViewFragment extends BaseFragment implements OnMapReadyCallback {
  CardView cardView;
  TextView tvTimeFrom;
  TextView tvName;
  TextView tvDistance;
  TextView tvAddress;

  /**
   * True until the first camera move, so only that move sets a zoom level and later moves keep the
   * user's zoom.
   */
  private Boolean initialZoom = true;
  private GoogleMap map;
  private BitmapDescriptor markerIcon;
  private MarkerOptions marker;
  private SupportMapFragment mapFragment;
  private Geocoder geocoder;
  private NotificationResponse.Notification notification;
  private DateFormatter dateFormatter = new DateFormatter();

  private void updateMap() {
    // Does nothing until onMapReady has supplied the map.
    if (map == null) return;
    // Clearing first keeps a single marker when this runs again.
    map.clear();
    LatLng pos = new LatLng(notification.getUbicacion().getLatitud(), notification.getUbicacion().getLongitud());
    CameraUpdate cam;
    if (initialZoom) {
      cam = CameraUpdateFactory.newLatLngZoom(pos, 14.0F);
      initialZoom = false;
    } else {
      cam = CameraUpdateFactory.newLatLng(pos);
    }
    map.animateCamera(cam);
    marker = new MarkerOptions().position(pos).icon(markerIcon);
    map.addMarker(marker);
    // Returning false lets the map's default marker behavior run as well.
    map.setOnMarkerClickListener(e -> {
      return false;
    });
      // The card is filled only when it first becomes visible; later calls move the map without
      // refreshing its text.
      if (cardView.getVisibility() != View.VISIBLE) {
          cardView.setVisibility(View.VISIBLE);
          updateDetails(0);
      }
  }

  //Dirección
  private String reverseGeocode(double latitude, double longitude) {
    // Returns an empty string when the geocoder finds nothing or throws. Otherwise it returns the
    // match's address lines, each followed by a newline. The geocoder call is synchronous, so this
    // waits for its answer.
    String address = "";
    try {
      Integer maxResults = 1;

      List<Address> listGeoCoderAddresses = geocoder.getFromLocation(latitude, longitude, maxResults);
      String strAddress = "";
      if (listGeoCoderAddresses != null && !listGeoCoderAddresses.isEmpty()) {
        Address returnAddress = listGeoCoderAddresses.get(0);
        Log.i(BaseFragment.TAG, "adminArea: " + returnAddress.getAdminArea() + "   featName: " + returnAddress.getFeatureName());

        StringBuilder strReturnedAddress = new StringBuilder("");
        int index = 0;
        // getMaxAddressLineIndex is inclusive, hence <= to take the last line too.
        while (index <= returnAddress.getMaxAddressLineIndex()) {
          strReturnedAddress.append(returnAddress.getAddressLine(index)).append(
              "\n");
          index++;
        }
        strAddress = strReturnedAddress.toString();
        address = strReturnedAddress.toString();
      } else {
        strAddress = "No Address returned!";
      }
      Log.w("My  loction ", strAddress);
    } catch (Exception e) {
      e.printStackTrace();
      Log.w("My  loction ", "Canont get Address!");
    }
    return address;
  }

  /**
   * Replaces the view's layout params with wrap-content ones. Each non-negative margin pins that
   * side to the parent, using both start/end and left/right rules so right-to-left layouts match;
   * a negative value leaves the side free. The -1 given to addRule is RelativeLayout.TRUE. For
   * example, 30, 30, -1, -1 anchors the view 30 pixels from the top-left corner. Failures are only
   * logged.
   */
  private void moveView2(View viewToMove, int left, int top, int right, int bottom, boolean horizontal, boolean vertical) {
    try {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      if (left >= 0) {
        params.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
      }
      if (top >= 0) {
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
      }
      if (right >= 0) {
        params.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
      }
      if (bottom >= 0) {
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
      }
      if (horizontal) {
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
      }
      if (vertical) {
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
      }
      params.setMargins(left, top, right, bottom);
      viewToMove.setLayoutParams(params);
    } catch (Exception ex) {
      Log.e(BaseFragment.TAG, "moveView() - failed: " + ex.getLocalizedMessage());
      ex.printStackTrace();
    }
  }

  /**
   * Any state except 9999 refreshes the card, and updateMap passes 0. distanceTo gives meters, so
   * dividing by 1000 gives straight-line kilometres from the last stored location: 2500 m becomes
   * "A 2.5 km ".
   */
  private void updateDetails(int state) {
    if (state != 9999) {
      tvTimeFrom.setText(dateFormatter.format(notification.getFechaPush()));
      // Calculate distance from notification point
      Location location = new Location("point");
      location.setLatitude(notification.getUbicacion().getLatitud());
      location.setLongitude(notification.getUbicacion().getLongitud());
      float distance = preference.getLastLocation().distanceTo(location) / (float) 1000;
      // Update UI
      DecimalFormat df = new DecimalFormat("#.##");
      float distanceRounded = 0;
      try {
        // The format/parse round trip keeps at most two decimals, so 1.5347 becomes 1.53. If the
        // text does not parse, the distance shown is 0.
        distanceRounded = df.parse(df.format(distance)).floatValue();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      tvDistance.setText("A " + distanceRounded + " km ");
      tvAddress.setText(reverseGeocode(location.getLatitude(), location.getLongitude()));
    }
  }

  private void moveZoomControls(View view, int left, int top, int right, int bottom, boolean horizontal, boolean vertical) {
    // The zoom control is found through the zoom-in button's tag and is moved through its parent
    // container.
    View zoom = view.findViewWithTag("GoogleMapZoomInButton");
    View zoomParent = (View) zoom.getParent();
    if (zoomParent != null) {
      moveView2(zoomParent, left, top, right, bottom, horizontal, vertical);
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.map = googleMap;
    // Places the zoom controls 30 pixels from the map's top-left corner.
    this.moveZoomControls(this.mapFragment.getView(), 30, 30, -1, -1, false, false);
    map.getUiSettings().setZoomControlsEnabled(true);
    // Location permission must already be granted for this call.
    map.setMyLocationEnabled(true);
    map.getUiSettings().setCompassEnabled(false);
    map.getUiSettings().setMyLocationButtonEnabled(false);
    updateMap();
  }

  public void setNotification(NotificationResponse.Notification notification) {
    this.notification = notification;
  }

  public void onQueryChanged(String query) {

  }

  @Override
  public int getLayoutView() {
    return R.layout.fragment_web_view;
  }

  @Override
  protected void injectApplicationComponent(AppComponent appComponent) {
    appComponent.inject(this);
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        // Back returns to the previous fragment by popping the back stack.
        getFragmentManager().popBackStack();
        break;
      case R.id.iv_gps:
        // GPS taps are ignored until the map exists; after that the camera pans to the last known
        // location at the current zoom.
        if (map == null) break;
        Location location = preference.getLastLocation();
        CameraUpdate cam = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        map.animateCamera(cam);
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
    tvName.setText(notification.getNombreCiudadano());

    this.geocoder = new Geocoder(this.getContext(), Locale.getDefault());
    getResources().getColor(R.color.blue);

    mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_dialog);
    mapFragment.getMapAsync(this);
    markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_incidence);
  }
}
