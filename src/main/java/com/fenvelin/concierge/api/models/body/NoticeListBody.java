/*
 * Carries a user id, a latitude and longitude, a distance and a start date, which Gson maps to and
 * from the JSON keys named by each @SerializedName. Callers fill it through the setters and read
 * it back through the getters.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeListBody {

    @Expose
    @SerializedName("idUsuario")
    private int idUsuario;

    @Expose
    @SerializedName("latitud")
    private double latitud;

    @Expose
    @SerializedName("longitud")
    private double longitud;

    @Expose
    @SerializedName("distancia")
    private double distancia;

    /**
     * Kept as a plain String, so no date format is applied here, and whatever text is set goes out
     * unchanged.
     */
    @Expose
    @SerializedName("fechaInicio")
    private String fechaInicio;

    public double getDistancia() {
        return distancia;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }
}
