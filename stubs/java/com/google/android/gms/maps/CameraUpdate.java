package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps' CameraUpdate (play-services-maps): a move of the camera. */
public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition apply(CameraPosition from) {
        // The zoom is not clamped here, while the real map keeps it within its supported range.
        float z = Float.isNaN(zoom) ? from.zoom + zoomBy : zoom;
        return CameraPosition.fromLatLngZoom(target != null ? target : from.target, z);
    }
}
