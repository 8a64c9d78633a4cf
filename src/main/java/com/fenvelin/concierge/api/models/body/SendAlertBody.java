/*
 * Bundles a list of contact strings, a citizen id and a cveEdo string under the JSON keys
 * contactos, idCiudadano and cveEdo.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SendAlertBody {

    @Expose
    @SerializedName("contactos")
    private ArrayList<String> contactos;

    @Expose
    @SerializedName("idCiudadano")
    private int idCitizen;

    @Expose
    @SerializedName("cveEdo")
    private String cveEdo;

    public ArrayList<String> getContactos() {
        return contactos;
    }

    public String getCveEdo() {
        return cveEdo;
    }

    public int getIdCitizen() {
        return idCitizen;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up when the
     * body is serialized.
     */
    public void setContactos(ArrayList<String> contactos) {
        this.contactos = contactos;
    }

    public void setCveEdo(String cveEdo) {
        this.cveEdo = cveEdo;
    }

    public void setIdCitizen(int idCitizen) {
        this.idCitizen = idCitizen;
    }
}
