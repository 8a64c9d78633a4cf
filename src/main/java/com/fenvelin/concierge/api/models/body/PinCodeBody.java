/*
 * Gathers a phone number, a PIN code, coordinates and a citizen id for Gson to write under Spanish
 * keys, so the Java field names never appear in the JSON. It is filled at once by the constructor
 * or field by field by the setters, and it has no getters.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinCodeBody {

    @Expose
    @SerializedName("telefonoMovil")
    private String phoneNumber;

    @Expose
    @SerializedName("codigoBoton")
    private String pinCode;

    @Expose
    @SerializedName("latitud")
    private double latitude;

    @Expose
    @SerializedName("longitud")
    private double longitude;

    @Expose
    @SerializedName("ciudadanoId")
    private int idCitizen;

    /**
     * Leaves every field at its default until the setters run: null strings, 0.0 coordinates and
     * idCitizen 0.
     */
    public PinCodeBody() { }

    public PinCodeBody(String phoneNumber, String pinCode, double latitude, double longitude, int idCitizen) {
        this.phoneNumber = phoneNumber;
        this.pinCode = pinCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.idCitizen = idCitizen;
    }

    public void setIdCitizen(int idCitizen) {
        this.idCitizen = idCitizen;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
