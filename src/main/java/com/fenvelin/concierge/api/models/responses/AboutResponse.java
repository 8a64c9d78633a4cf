/*
 * Receives eleven text fields from JSON, each a String whose key matches its field name, and
 * offers a plain getter and setter for each. The class performs no checks or conversion: it stores
 * what Gson reads and hands it on unchanged.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutResponse {

    /**
     * Any key missing from the JSON leaves its field null, so callers reading these getters must
     * handle null text.
     */
    @Expose
    @SerializedName("aviso_privacidad")
    private String aviso_privacidad;

    @Expose
    @SerializedName("legislacion_aplicable")
    private String legislacion_aplicable;

    @Expose
    @SerializedName("modificacion_contenido")
    private String modificacion_contenido;

    @Expose
    @SerializedName("denuncia_falsa")
    private String denuncia_falsa;

    @Expose
    @SerializedName("danos_perjuicios")
    private String danos_perjuicios;

    @Expose
    @SerializedName("acceso_uso")
    private String acceso_uso;

    @Expose
    @SerializedName("propiedad_intelectual")
    private String propiedad_intelectual;

    /**
     * Gson fills this field only from a key spelled exactly temino_servicio, the same spelling its
     * getter and setter carry.
     */
    @Expose
    @SerializedName("temino_servicio")
    private String temino_servicio;

    @Expose
    @SerializedName("descripcion")
    private String descripcion;

    @Expose
    @SerializedName("aviso_legal")
    private String aviso_legal;

    @Expose
    @SerializedName("copyright")
    private String copyright;

    /**
     * Getters and setters below are sorted alphabetically rather than in field order, and each
     * simply returns or replaces one field.
     */
    public String getAcceso_uso() {
        return acceso_uso;
    }

    public String getAviso_legal() {
        return aviso_legal;
    }

    public String getAviso_privacidad() {
        return aviso_privacidad;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDanos_perjuicios() {
        return danos_perjuicios;
    }

    public String getDenuncia_falsa() {
        return denuncia_falsa;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getLegislacion_aplicable() {
        return legislacion_aplicable;
    }

    public String getModificacion_contenido() {
        return modificacion_contenido;
    }

    public String getPropiedad_intelectual() {
        return propiedad_intelectual;
    }

    public String getTemino_servicio() {
        return temino_servicio;
    }

    public void setAcceso_uso(String acceso_uso) {
        this.acceso_uso = acceso_uso;
    }

    public void setAviso_legal(String aviso_legal) {
        this.aviso_legal = aviso_legal;
    }

    public void setAviso_privacidad(String aviso_privacidad) {
        this.aviso_privacidad = aviso_privacidad;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setDanos_perjuicios(String danos_perjuicios) {
        this.danos_perjuicios = danos_perjuicios;
    }

    public void setDenuncia_falsa(String denuncia_falsa) {
        this.denuncia_falsa = denuncia_falsa;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setLegislacion_aplicable(String legislacion_aplicable) {
        this.legislacion_aplicable = legislacion_aplicable;
    }

    public void setModificacion_contenido(String modificacion_contenido) {
        this.modificacion_contenido = modificacion_contenido;
    }

    public void setPropiedad_intelectual(String propiedad_intelectual) {
        this.propiedad_intelectual = propiedad_intelectual;
    }

    public void setTemino_servicio(String temino_servicio) {
        this.temino_servicio = temino_servicio;
    }
}
