package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A "what to do" infographic group from the remote config: a title and its entries.
 */
public class InfographicResponse {

    @Expose
    @SerializedName("titulo")
    private String titulo;

    @Expose
    @SerializedName("subtipo")
    private ArrayList<Infodata> subtipo;

    public ArrayList<Infodata> getSubtipo() {
        return subtipo;
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * One entry: a title, the icon shown in the list and the full image shown in the detail.
     */
    public static class Infodata {

        @Expose
        @SerializedName("titulo")
        private String titulo;

        @Expose
        @SerializedName("icono")
        private String icono;

        @Expose
        @SerializedName("fondo")
        private String fondo;

        public String getFondo() {
            return fondo;
        }

        public String getIcono() {
            return icono;
        }

        public String getTitulo() {
            return titulo;
        }
    }
}
