/*
 * Holds one record with two flags, a descripcion, a geocerca string and three integer ids, read
 * from keys of the same names and offered through getters only.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColoniaResponse {

    @Expose
    @SerializedName("activo")
    private boolean activo;

    @Expose
    @SerializedName("color")
    private boolean color;

    @Expose
    @SerializedName("descripcion")
    private String descripcion;

    /**
     * geocerca is kept as a raw string, and no parsing happens here.
     */
    @Expose
    @SerializedName("geocerca")
    private String geocerca;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("idMunicipio")
    private int idMunicipio;

    @Expose
    @SerializedName("idSector")
    private int idSector;

    public String getDescripcion() {
        return descripcion;
    }

    public String getGeocerca() {
        return geocerca;
    }

    public int getId() {
        return id;
    }

    public int getIdMunicipio() {
        return idMunicipio;
    }

    public int getIdSector() {
        return idSector;
    }

    public boolean isActivo() {
        return activo;
    }

    public boolean isColor() {
        return color;
    }

    /**
     * Returns descripcion alone, which is null when that key was absent from the JSON.
     */
    @Override
    public String toString() {
        return descripcion;
    }
}
