package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for Google Maps' Projection (play-services-maps): converts between the map view's
 * pixels and coordinates with the Web Mercator projection at the camera's zoom.
 */
public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.centerX = x(camera.target.longitude);
        this.centerY = y(camera.target.latitude);
        this.width = width;
        this.height = height;
    }

    private double x(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(width / 2.0 + x(location.longitude) - centerX),
                (int) Math.round(height / 2.0 + y(location.latitude) - centerY));
    }

    public LatLng fromScreenLocation(Point point) {
        double px = centerX + point.x - width / 2.0;
        double py = centerY + point.y - height / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / worldSize))));
        return new LatLng(latitude, px / worldSize * 360.0 - 180.0);
    }

    /**
     * Only latLngBounds is filled, from the bottom-left and top-right pixels; the real
     * VisibleRegion also carries the nearLeft, nearRight, farLeft and farRight corner points.
     */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }

    float metersToPixels(double meters, double latitude) {
        return (float) (meters * worldSize / (40075016.686 * Math.cos(Math.toRadians(latitude))));
    }
}
