/*
 * Read-only municipality record with an id, a description, a state id, centre coordinates and an
 * active flag, all set by JSON parsing.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MunicipioResponse {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("descripcion")
    private String descripcion;

    @Expose
    @SerializedName("idEstado")
    private int idEstado;

    /**
     * The centre coordinates are strings, not numbers, so they need Double.parseDouble or similar
     * before any numeric use. Each is null when its key is absent.
     */
    @Expose
    @SerializedName("latitudCentro")
    private String latitudCentro;

    @Expose
    @SerializedName("longitudCentro")
    private String longitudCentro;

    @Expose
    @SerializedName("activo")
    private boolean activo;

    public String getDescripcion() {
        return descripcion;
    }

    public int getId() {
        return id;
    }

    public int getIdEstado() {
        return idEstado;
    }

    public String getLatitudCentro() {
        return latitudCentro;
    }

    public String getLongitudCentro() {
        return longitudCentro;
    }

    public boolean isActivo() {
        return activo;
    }
}
