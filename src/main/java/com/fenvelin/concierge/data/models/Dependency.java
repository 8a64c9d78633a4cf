/*
 * Holds a named point with a description and municipal district, mapped from JSON by Gson. Its
 * identity for equals and hashCode is its coordinates alone. Two entries with different titles at
 * the same latitude and longitude count as equal, so a HashSet keeps only the first of them.
 */
package com.fenvelin.concierge.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dependency {
    @Expose
    @SerializedName("titulo")
    private String titulo;
    @Expose
    @SerializedName("descripcion")
    private String descripcion;
    @Expose
    @SerializedName("latitud")
    private double latitud;
    @Expose
    @SerializedName("longitud")
    private double longitud;
    @Expose
    @SerializedName("delegacionMunicipio")
    private String delegacionMunicipio;

    public Dependency() {
    }

    public Dependency(String titulo, String descripcion, double latitud, double longitud, String delegacionMunicipio) {
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.latitud = latitud;
        this.longitud = longitud;
        this.delegacionMunicipio = delegacionMunicipio;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match, so a subclass instance never equals a Dependency.
        // Coordinates are compared with ==, under which 0.0 equals -0.0 and NaN equals nothing,
        // not even itself.
        if (obj != null && obj.getClass() == Dependency.class) {
            Dependency tmpDep = (Dependency) obj;
            return (tmpDep.getLatitud() == this.getLatitud()
                    && tmpDep.getLongitud() == this.getLongitud());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adding 0.0 maps -0.0 to 0.0 so values that equals treats as equal share a hash.
        long latBits = Double.doubleToLongBits(this.getLatitud() + 0.0);
        long lonBits = Double.doubleToLongBits(this.getLongitud() + 0.0);
        // Folds each coordinate's 64 bits to 32 the way Double.hashCode does and combines the two
        // with the factor 31, so equal coordinates always give equal hashes.
        return 31 * (int) (latBits ^ (latBits >>> 32)) + (int) (lonBits ^ (lonBits >>> 32));
    }

    public String getDelegacionMunicipio() {
        return delegacionMunicipio;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setDelegacionMunicipio(String delegacionMunicipio) {
        this.delegacionMunicipio = delegacionMunicipio;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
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
}
