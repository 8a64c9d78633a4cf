/*
 * Reads its fields from its MarkerOptions, and remove() leaves the owner list and runs onChange.
 */
package com.google.android.gms.maps.model;

import java.util.List;

/** Stand-in for Google Maps' Marker (play-services-maps): a marker the map keeps until removed. */
public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private final Runnable onChange;

    public Marker(MarkerOptions options, List<Marker> owner, Runnable onChange) {
        this.options = options;
        this.owner = owner;
        this.onChange = onChange;
    }

    public void remove() {
        owner.remove(this);
        onChange.run();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
