/*
 * Models a reply describing a person and an address as flat fields: name parts, full name,
 * business name, phone numbers and address parts. Gson fills every field from the JSON key in its
 * @SerializedName. Every field is a String, so ids and numbers arrive as text. idExterno is the
 * only field with a setter, so it is the only one code can replace after decoding.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhysicalButtonResponse {

    @Expose
    @SerializedName("calle")
    private String calle;
    @Expose
    @SerializedName("celular")
    private String celular;
    @Expose
    @SerializedName("colonia")
    private String colonia;
    @Expose
    @SerializedName("estado")
    private String estado;
    @Expose
    @SerializedName("idExterno")
    private String idExterno;
    @Expose
    @SerializedName("idPersona")
    private String idPersona;
    @Expose
    @SerializedName("materno")
    private String materno;
    @Expose
    @SerializedName("municipio")
    private String municipio;
    @Expose
    @SerializedName("noExt")
    private String noExt;
    /**
     * nombre, paterno, materno and nombreCompleto are decoded independently, and nothing here
     * builds the full name from the parts, so they can disagree.
     */
    @Expose
    @SerializedName("nombre")
    private String nombre;
    @Expose
    @SerializedName("nombreCompleto")
    private String nombreCompleto;
    @Expose
    @SerializedName("paterno")
    private String paterno;
    @Expose
    @SerializedName("razonSocial")
    private String razonSocial;
    @Expose
    @SerializedName("telefono")
    private String telefono;

    public String getCalle() {
        return calle;
    }

    public String getCelular() {
        return celular;
    }

    public String getColonia() {
        return colonia;
    }

    public String getEstado() {
        return estado;
    }

    public String getIdExterno() {
        return idExterno;
    }

    public String getIdPersona() {
        return idPersona;
    }

    public String getMaterno() {
        return materno;
    }

    public String getMunicipio() {
        return municipio;
    }

    public String getNoExt() {
        return noExt;
    }

    public String getNombre() {
        return nombre;
    }

    public String getNombreCompleto() {
        return nombreCompleto;
    }

    public String getPaterno() {
        return paterno;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public String getTelefono() {
        return telefono;
    }

    /**
     * The only mutator in the class, letting code set the external id after decoding or on an
     * instance it built itself.
     */
    public void setIdExterno(String idExterno) {
        this.idExterno = idExterno;
    }
}
