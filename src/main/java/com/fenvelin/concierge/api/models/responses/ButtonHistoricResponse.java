/*
 * Reads a response made of a codigo string, a mensaje string and a resultado array, where each
 * array element becomes a ButtonHistoric holding codigoBoton, estatus, fechaAlarma and folio
 * strings. Gson fills the outer fields and builds the list, and callers read it through
 * getResultado and then the per-entry getters.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ButtonHistoricResponse {

    @Expose
    @SerializedName("codigo")
    private String codigo;

    @Expose
    @SerializedName("mensaje")
    private String mensaje;

    /**
     * Stays null when the JSON has no resultado key, while an empty array gives an empty list
     * instead.
     */
    @Expose
    @SerializedName("resultado")
    private ArrayList<ButtonHistoric> resultado;


    /**
     * Declared as a non-static inner class, so creating one in code needs an enclosing
     * ButtonHistoricResponse instance.
     */
    public class ButtonHistoric {

        @Expose
        @SerializedName("codigoBoton")
        private String codigoBoton;

        @Expose
        @SerializedName("estatus")
        private String estatus;

        /**
         * The date arrives as text and is stored without parsing.
         */
        @Expose
        @SerializedName("fechaAlarma")
        private String fechaAlarma;

        @Expose
        @SerializedName("folio")
        private String folio;

        public String getCodigoBoton() {
            return codigoBoton;
        }

        public String getEstatus() {
            return estatus;
        }

        public String getFechaAlarma() {
            return fechaAlarma;
        }

        public String getFolio() {
            return folio;
        }

        public void setCodigoBoton(String codigoBoton) {
            this.codigoBoton = codigoBoton;
        }

        public void setEstatus(String estatus) {
            this.estatus = estatus;
        }

        public void setFechaAlarma(String fechaAlarma) {
            this.fechaAlarma = fechaAlarma;
        }

        public void setFolio(String folio) {
            this.folio = folio;
        }
    }

    public String getCodigo() {
        return codigo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public ArrayList<ButtonHistoric> getResultado() {
        return resultado;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setResultado(ArrayList<ButtonHistoric> resultado) {
        this.resultado = resultado;
    }
}
