/*
 * This circle has no setters and no remove, both of which the real Circle has, so its shape is
 * fixed by the options it was built from.
 */
package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Circle (play-services-maps): a circle the map keeps. */
public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
