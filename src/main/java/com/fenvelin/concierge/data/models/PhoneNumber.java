/*
 * Holds one phone record that Gson reads from or writes to JSON. Its SerializedName annotations
 * map Spanish JSON keys onto English field names, for example "telefono" to phone and
 * "motivoLlamada" to motive. The class has no logic: each field has a plain getter and setter, and
 * no value is checked or defaulted. Absent string keys therefore stay null, and an absent id stays
 * 0.
 */
package com.fenvelin.concierge.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneNumber {
    @Expose
    @SerializedName(value = "estado")
    private String state;
    @Expose
    @SerializedName(value = "municipio")
    private String municipality;
    @Expose
    @SerializedName(value = "tipoTelefono")
    private String phoneType;
    /**
     * id is a primitive int, so a record without an "id" key reads as 0 rather than null, and that
     * cannot be told apart from a real id of zero.
     */
    @Expose
    @SerializedName(value = "id")
    private int id;
    @Expose
    @SerializedName(value = "telefono")
    private String phone;
    /**
     * The modification date is kept as the raw string received, with no parsing or format check.
     */
    @Expose
    @SerializedName(value = "ultimaFechaModificacion")
    private String lastModificationDate;
    @Expose
    @SerializedName(value = "motivoLlamada")
    private String motive;
    @Expose
    @SerializedName(value = "subMotivoLlamada")
    private String subMotive;

    public int getId() {
        return id;
    }

    public String getLastModificationDate() {
        return lastModificationDate;
    }

    public String getMotive() {
        return motive;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getState() {
        return state;
    }

    public String getSubMotive() {
        return subMotive;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModificationDate(String lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public void setMotive(String motive) {
        this.motive = motive;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubMotive(String subMotive) {
        this.subMotive = subMotive;
    }
}
