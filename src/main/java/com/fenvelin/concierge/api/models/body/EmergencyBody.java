/*
 * Gson model of an alert request, filled only through setters, with SerializedName fixing each
 * JSON key. It has no getters and no constructor taking values, so the JSON is the only way its
 * contents leave the object. Fields never set stay null for objects but 0 for the int and double
 * fields. A body whose position was never set is therefore sent with latitude and longitude 0.0
 * instead of leaving them out.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Request body of a panic alert or an incidence sent from the phone or a panic button.
 */
public class EmergencyBody {

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Ids of the corporation and subtype travel as strings, while idCitizen and idTipoAlerta are
     * ints sent as JSON numbers.
     */
    @Expose
    @SerializedName("idCorporation")
    private String idCorporation;

    @Expose
    @SerializedName("idSubtypeEmergency")
    private String idSubtypeEmergency;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("idCitizen")
    private int idCitizen;

    @Expose
    @SerializedName("mensaje")
    private String mensaje;

    /**
     * Null until setFiles; the list passed in is kept by reference, so changes made to it before
     * serialization show up in the body.
     */
    @Expose
    @SerializedName("files")
    private ArrayList<MediaBody> files;

    @Expose
    @SerializedName("codigoEmergencia")
    private String codigoEmergencia;

    /**
     * An int, so an alert type that was never set is sent as 0.
     */
    @Expose
    @SerializedName("idTipoAlerta")
    private int idTipoAlerta;

    @Expose
    @SerializedName("descripcionEmergencia")
    private String descripcionEmergencia;

    @Expose
    @SerializedName("emergenciaId")
    private String emergenciaId;

    @Expose
    @SerializedName("cveEdo")
    private String cveEdo;

    public void setCodigoEmergencia(String codigoEmergencia) {
        this.codigoEmergencia = codigoEmergencia;
    }

    public void setCveEdo(String cveEdo) {
        this.cveEdo = cveEdo;
    }

    public void setDescripcionEmergencia(String descripcionEmergencia) {
        this.descripcionEmergencia = descripcionEmergencia;
    }

    public void setEmergenciaId(String emergenciaId) {
        this.emergenciaId = emergenciaId;
    }

    public void setFiles(ArrayList<MediaBody> files) {
        this.files = files;
    }

    public void setIdCitizen(int idCitizen) {
        this.idCitizen = idCitizen;
    }

    public void setIdCorporation(String idCorporation) {
        this.idCorporation = idCorporation;
    }

    public void setIdSubtypeEmergency(String idSubtypeEmergency) {
        this.idSubtypeEmergency = idSubtypeEmergency;
    }

    public void setIdTipoAlerta(int idTipoAlerta) {
        this.idTipoAlerta = idTipoAlerta;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
