package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings (play-services-maps): which controls the map view shows.
 */
public final class UiSettings {
    private final MapView view;
    private boolean myLocationButtonEnabled = true;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        view.zoomControls.setVisibility(enabled ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        view.refreshMyLocationButton();
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    /** The plain map never rotates or tilts, so the compass, shown only then, never appears. */
    public void setCompassEnabled(boolean enabled) {
    }

    /** The plain map has no maps app to hand a marker to, so it has no map toolbar. */
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
