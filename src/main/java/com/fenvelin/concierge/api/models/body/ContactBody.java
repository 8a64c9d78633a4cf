/*
 * Gson model of a trusted contact whose JSON keys are fixed by SerializedName. Gson uses the
 * no-argument constructor when it reads a contact from the list, and the name-and-phone
 * constructor builds a new contact to send.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trusted contact: sent when contacts are saved or updated and read back in the contact list.
 */
public class ContactBody {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("nombre")
    private String nombre;

    @Expose
    @SerializedName("telefono")
    private String telefono;

    @Expose
    @SerializedName("idEstatus")
    private int idEstatus;

    /**
     * Its Java name differs from its JSON key, idCiudadano; it can only be set, with no getter,
     * and is sent as 0 when never set.
     */
    @Expose
    @SerializedName("idCiudadano")
    private int idCitizen;

    public ContactBody() {
    }

    public ContactBody(String nombre, String telefono) {
        this.nombre = nombre;
        this.telefono = telefono;
    }

    public Integer getId() {
        return id;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public String getNombre() {
        return nombre;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setIdCitizen(int idCitizen) {
        this.idCitizen = idCitizen;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
