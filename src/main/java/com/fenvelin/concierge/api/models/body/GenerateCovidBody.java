/*
 * Gson model of the request that raises a health incidence from a finished questionnaire: an email
 * plus a nested Emergencia carrying location, device, emergency type, address, state and
 * questionnaire id. Both levels are filled only through setters and read only by serialization.
 * Every Emergencia field is a String except idCuestionarioCiudadano, so coordinates and ids travel
 * as text, and an unset questionnaire id is sent as 0 rather than being left out.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that raises a health incidence from a finished questionnaire.
 */
public class GenerateCovidBody {

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Null until setEmergencia; the object is held by reference, so setter calls on it after this
     * still change what gets serialized.
     */
    @Expose
    @SerializedName("emergencia")
    private Emergencia emergencia;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencia(Emergencia emergencia) {
        this.emergencia = emergencia;
    }

    /**
     * Static nested class, so a caller can build it on its own and hand it over through
     * setEmergencia.
     */
    public static class Emergencia {

        /**
         * Coordinates are strings, so their format is whatever text the caller sets, for example
         * "12.5"; nothing here checks it.
         */
        @Expose
        @SerializedName("latitudEmergencia")
        private String latitudEmergencia;

        @Expose
        @SerializedName("longitudEmergencia")
        private String longitudEmergencia;

        @Expose
        @SerializedName("idDispositivo")
        private String idDispositivo;

        @Expose
        @SerializedName("idTipoDispositivo")
        private String idTipoDispositivo;

        @Expose
        @SerializedName("dispositivo")
        private String dispositivo;

        /**
         * Both the ids and the readable names of the type and subtype are sent; nothing here keeps
         * the two in agreement.
         */
        @Expose
        @SerializedName("idTipoEmergencia")
        private String idTipoEmergencia;

        @Expose
        @SerializedName("descripcionEmergencia")
        private String descripcionEmergencia;

        @Expose
        @SerializedName("tipoEmergencia")
        private String tipoEmergencia;

        @Expose
        @SerializedName("idSubTipoEmergencia")
        private String idSubTipoEmergencia;

        @Expose
        @SerializedName("subTipoEmergencia")
        private String subTipoEmergencia;

        @Expose
        @SerializedName("domicilioCompleto")
        private String domicilioCompleto;

        @Expose
        @SerializedName("idEstado")
        private String idEstado;

        /**
         * The only int field of Emergencia, so it goes out as a JSON number.
         */
        @Expose
        @SerializedName("idCuestionarioCiudadano")
        private int idCuestionarioCiudadano;

        public void setDescripcionEmergencia(String descripcionEmergencia) {
            this.descripcionEmergencia = descripcionEmergencia;
        }

        public void setDispositivo(String dispositivo) {
            this.dispositivo = dispositivo;
        }

        public void setDomicilioCompleto(String domicilioCompleto) {
            this.domicilioCompleto = domicilioCompleto;
        }

        public void setIdCuestionarioCiudadano(int idCuestionarioCiudadano) {
            this.idCuestionarioCiudadano = idCuestionarioCiudadano;
        }

        public void setIdDispositivo(String idDispositivo) {
            this.idDispositivo = idDispositivo;
        }

        public void setIdEstado(String idEstado) {
            this.idEstado = idEstado;
        }

        public void setIdSubTipoEmergencia(String idSubTipoEmergencia) {
            this.idSubTipoEmergencia = idSubTipoEmergencia;
        }

        public void setIdTipoDispositivo(String idTipoDispositivo) {
            this.idTipoDispositivo = idTipoDispositivo;
        }

        public void setIdTipoEmergencia(String idTipoEmergencia) {
            this.idTipoEmergencia = idTipoEmergencia;
        }

        public void setLatitudEmergencia(String latitudEmergencia) {
            this.latitudEmergencia = latitudEmergencia;
        }

        public void setLongitudEmergencia(String longitudEmergencia) {
            this.longitudEmergencia = longitudEmergencia;
        }

        public void setSubTipoEmergencia(String subTipoEmergencia) {
            this.subTipoEmergencia = subTipoEmergencia;
        }

        public void setTipoEmergencia(String tipoEmergencia) {
            this.tipoEmergencia = tipoEmergencia;
        }
    }
}
