package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' VisibleRegion (play-services-maps): what the map view shows. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
