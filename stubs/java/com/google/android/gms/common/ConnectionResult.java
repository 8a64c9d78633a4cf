package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (play-services-base): the outcome of a
 * connection to Play services. Play services is a host app that is absent here, so the stand-ins
 * always connect and only the success code is needed.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
