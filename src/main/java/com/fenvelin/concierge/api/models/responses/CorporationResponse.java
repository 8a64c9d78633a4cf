/*
 * Holds an idCorporacion string, a nombreCorporacion string, an image URL and a list of Subtype
 * entries, all filled from JSON keys equal to the field names since none carries @SerializedName.
 * Five string constants give idCorporacion values to compare against, and each Subtype holds its
 * own ids, a subTipoEmergencia name, an image URL and an activo flag.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Corporation API service model.
 */
public class CorporationResponse {

    /**
     * Constants are zero-padded strings, so comparison with idCorporacion must use equals on the
     * exact text, and "5" would not match "005".
     */
    public static final String idBomberos = "005";
    public static final String idSMedicos = "004";
    public static final String idPolicia = "006";
    public static final String idTransito = "007";
    public static final String idServiciosMunicipales = "008";

    @Expose
    private String idCorporacion;

    @Expose
    private String nombreCorporacion;

    @Expose
    private String urlImagen;

    /**
     * Null when the key is absent, while an empty JSON array gives an empty list.
     */
    @Expose
    private ArrayList<Subtype> subtiposIncidentes;

    public String getIdCorporacion() {
        return idCorporacion;
    }

    public String getNombreCorporacion() {
        return nombreCorporacion;
    }

    public ArrayList<Subtype> getSubtiposIncidentes() {
        return subtiposIncidentes;
    }

    public String getUrlImagen() {
        return urlImagen;
    }

    public void setIdCorporacion(String idCorporacion) {
        this.idCorporacion = idCorporacion;
    }

    public void setNombreCorporacion(String nombreCorporacion) {
        this.nombreCorporacion = nombreCorporacion;
    }

    public void setSubtiposIncidentes(ArrayList<Subtype> subtiposIncidentes) {
        this.subtiposIncidentes = subtiposIncidentes;
    }

    public void setUrlImagen(String urlImagen) {
        this.urlImagen = urlImagen;
    }

    /**
     * Static nested class, so Gson and callers can create it without an enclosing
     * CorporationResponse.
     */
    public static class Subtype {

        @Expose
        private int id;

        @Expose
        private String idSubtipoEmerCorp;

        @Expose
        private int idSubtipoEmergencia;

        @Expose
        private String subTipoEmergencia;

        @Expose
        private String urlImagen;

        /**
         * Boxed Boolean, so it is null rather than false when the key is missing, and unboxing it
         * in that case throws NullPointerException.
         */
        @Expose
        private Boolean activo;

        /**
         * Stored as an int, unlike the outer String idCorporacion, so matching a Subtype to the
         * constants needs a conversion such as Integer.parseInt("005"), which gives 5.
         */
        @Expose
        private int idCorporacion;

        public Boolean getActivo() {
            return activo;
        }

        public int getId() {
            return id;
        }

        public int getIdCorporacion() {
            return idCorporacion;
        }

        public String getIdSubtipoEmerCorp() {
            return idSubtipoEmerCorp;
        }

        public int getIdSubtipoEmergencia() {
            return idSubtipoEmergencia;
        }

        public String getSubTipoEmergencia() {
            return subTipoEmergencia;
        }

        public String getUrlImagen() {
            return urlImagen;
        }

        public void setActivo(Boolean activo) {
            this.activo = activo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdCorporacion(int idCorporacion) {
            this.idCorporacion = idCorporacion;
        }

        public void setIdSubtipoEmerCorp(String idSubtipoEmerCorp) {
            this.idSubtipoEmerCorp = idSubtipoEmerCorp;
        }

        public void setIdSubtipoEmergencia(int idSubtipoEmergencia) {
            this.idSubtipoEmergencia = idSubtipoEmergencia;
        }

        public void setSubTipoEmergencia(String subTipoEmergencia) {
            this.subTipoEmergencia = subTipoEmergencia;
        }

        public void setUrlImagen(String urlImagen) {
            this.urlImagen = urlImagen;
        }
    }
}
