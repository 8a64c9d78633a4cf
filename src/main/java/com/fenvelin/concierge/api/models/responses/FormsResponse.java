/*
 * Holds a questionnaire record parsed from JSON: an emergency folio, the questionnaire date and a
 * list of entries, each pairing a question with its answers. The fields are public and also have
 * getters and setters, so both ways of access reach the same values.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Forms Response Model
 */
public class FormsResponse {

    @Expose
    @SerializedName("folioEmergencia")
    public String folioEmergencia;

    /**
     * The date stays the raw string as sent, and nothing here parses it.
     */
    @Expose
    @SerializedName("fechaCuestionario")
    public String fechaCuestionario;

    /**
     * The JSON key is the singular "cuestionario" while the field name is plural.
     */
    @Expose
    @SerializedName("cuestionario")
    public ArrayList<Cuestionarios> cuestionarios;

    public ArrayList<Cuestionarios> getCuestionarios() {
        return cuestionarios;
    }

    public String getFechaCuestionario() {
        return fechaCuestionario;
    }

    public String getFolioEmergencia() {
        return folioEmergencia;
    }

    public void setCuestionarios(ArrayList<Cuestionarios> cuestionarios) {
        this.cuestionarios = cuestionarios;
    }

    public void setFechaCuestionario(String fechaCuestionario) {
        this.fechaCuestionario = fechaCuestionario;
    }

    public void setFolioEmergencia(String folioEmergencia) {
        this.folioEmergencia = folioEmergencia;
    }

    public static class Cuestionarios {
        @Expose
        @SerializedName("pregunta")
        private String pregunta;
        /**
         * The JSON key is spelled "repuestas" exactly, and changing the annotation would stop the
         * answers from parsing. Each question can carry several answer strings.
         */
        @Expose
        @SerializedName("repuestas")
        private ArrayList<String> repuestas;
        @Expose
        @SerializedName("fecha")
        private String fecha;

        public String getFecha() {
            return fecha;
        }

        public String getPregunta() {
            return pregunta;
        }

        public ArrayList<String> getRepuestas() {
            return repuestas;
        }

        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

        public void setPregunta(String pregunta) {
            this.pregunta = pregunta;
        }

        public void setRepuestas(ArrayList<String> repuestas) {
            this.repuestas = repuestas;
        }
    }
}
