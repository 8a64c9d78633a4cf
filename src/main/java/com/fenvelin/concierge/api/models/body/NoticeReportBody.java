/*
 * Carries one report to the server as JSON: the setters fill the text fields, the reporter's id
 * and Profile, the coordinates and the list of MediaBody files, and Gson writes each field under
 * its serialized name.
 */
package com.fenvelin.concierge.api.models.body;

import com.fenvelin.concierge.data.models.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Request body of a safe-neighbourhood report: what happened, where, who reports it and its files.
 */
public class NoticeReportBody {

    @Expose
    @SerializedName("idCiudadano")
    private String idCiudadano;

    @Expose
    @SerializedName("user")
    private Profile user;

    @Expose
    @SerializedName("titulo")
    private String titulo;

    @Expose
    @SerializedName("categoria")
    private String categoria;

    @Expose
    @SerializedName("descripcion")
    private String descripcion;

    /**
     * Primitive doubles, so a report whose setLatitud or setLongitud was never called is sent with
     * 0.0 rather than leaving the key out.
     */
    @Expose
    @SerializedName("latitud")
    private double latitud;

    @Expose
    @SerializedName("longitud")
    private double longitud;

    @Expose
    @SerializedName("archivos")
    private ArrayList<MediaBody> archivos;

    /**
     * Returns the stored list itself, or null until setArchivos has been called.
     */
    public ArrayList<MediaBody> getArchivos() {
        return archivos;
    }

    public void setArchivos(ArrayList<MediaBody> archivos) {
        this.archivos = archivos;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setIdCiudadano(String idCiudadano) {
        this.idCiudadano = idCiudadano;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setUser(Profile user) {
        this.user = user;
    }
}
