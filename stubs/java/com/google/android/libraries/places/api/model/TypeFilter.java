package com.google.android.libraries.places.api.model;

/** Stand-in for the Places SDK's TypeFilter. */
public enum TypeFilter {
    ADDRESS
}
