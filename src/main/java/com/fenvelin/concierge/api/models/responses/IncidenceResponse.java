/*
 * Parses a reply holding a message, an int code and a Response. The Response holds an emergency
 * folio and a list of Recomendaciones, each with a priority id, text and icon. Recomendaciones is
 * a static nested class with public constructors, so calling code can also build entries itself.
 * Response is a non-static inner class tied to an enclosing IncidenceResponse.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IncidenceResponse {

    @Expose
    @SerializedName("mensaje")
    private String message;

    @Expose
    @SerializedName("codigo")
    private int code;

    @Expose
    @SerializedName("resultado")
    private Response resultado;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Response getResultado() {
        return resultado;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultado(Response resultado) {
        this.resultado = resultado;
    }

    public class Response {
        @Expose
        @SerializedName("folioEmergencia")
        private String folioEmergencia;

        /**
         * This list is null when the key is absent, and an empty JSON array gives an empty list.
         */
        @Expose
        @SerializedName("recomendaciones")
        private ArrayList<Recomendaciones> recomendaciones;

        public String getFolioEmergencia() {
            return folioEmergencia;
        }

        public ArrayList<Recomendaciones> getRecomendaciones() {
            return recomendaciones;
        }

        public void setFolioEmergencia(String folioEmergencia) {
            this.folioEmergencia = folioEmergencia;
        }

        public void setRecomendaciones(ArrayList<Recomendaciones> recomendaciones) {
            this.recomendaciones = recomendaciones;
        }
    }

    public static class Recomendaciones {
        @Expose
        @SerializedName("idPrioridad")
        private int idPrioridad;

        @Expose
        @SerializedName("texto")
        private String texto;

        @Expose
        @SerializedName("icono")
        private String icono;


        /**
         * The no-argument constructor gives a blank entry with priority 0 and null text and icon,
         * to be filled later through the setters or by Gson.
         */
        public Recomendaciones(){}

        /**
         * Builds an entry directly, so new Recomendaciones(1, "text", "icon") yields priority 1
         * with those two strings.
         */
        public Recomendaciones(int idPrioridad, String texto, String icono){
            this.idPrioridad = idPrioridad;
            this.texto = texto;
            this.icono = icono;
        }

        public String getIcono() {
            return icono;
        }

        public int getIdPrioridad() {
            return idPrioridad;
        }

        public String getTexto() {
            return texto;
        }

        public void setIcono(String icono) {
            this.icono = icono;
        }

        public void setIdPrioridad(int idPrioridad) {
            this.idPrioridad = idPrioridad;
        }

        public void setTexto(String texto) {
            this.texto = texto;
        }
    }
}
