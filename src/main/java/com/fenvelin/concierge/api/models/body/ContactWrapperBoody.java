package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Request body that saves the citizen's whole list of trusted contacts at once.
 */
public class ContactWrapperBoody {

    @Expose
    @SerializedName("idCiudadano")
    private int idCitizen;

    @Expose
    @SerializedName("contactos")
    private ArrayList<ContactBody> contactos;

    public ContactWrapperBoody(int idCitizen, ArrayList<ContactBody> contactos) {
        this.idCitizen = idCitizen;
        this.contactos = contactos;
    }
}
