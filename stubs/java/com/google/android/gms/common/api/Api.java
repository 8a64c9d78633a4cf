package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (play-services-base): names an API a GoogleApiClient
 * is built for.
 */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
