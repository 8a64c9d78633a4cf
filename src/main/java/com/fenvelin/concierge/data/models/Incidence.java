/*
 * Immutable pairing of a corporation id and an emergency subtype id with two int values, image and
 * title; the constructor fixes all four and only getters exist.
 */
package com.fenvelin.concierge.data.models;

public class Incidence {
    public static final String TAG = "Incidence";

    private String idCorportation;
    private String idEmergencySubtype;
    private int image;
    private int title;

    public Incidence(String idCorportation, String idEmergencySubtype, int image, int title) {
        this.idCorportation = idCorportation;
        this.idEmergencySubtype = idEmergencySubtype;
        this.image = image;
        this.title = title;
    }

    public String getIdCorportation() {
        return idCorportation;
    }

    public String getIdEmergencySubtype() {
        return idEmergencySubtype;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }
}
