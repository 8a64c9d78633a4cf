/*
 * Parses a list of municipalities with a message and an int code. Each Municipality item renders
 * as its description through toString.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MunicipalityResponse {

    /**
     * Holds the class name as a string constant.
     */
    public static final String TAG = "MunicipalityResponse";

    @Expose
    @SerializedName("mensaje")
    private String mensaje;

    @Expose
    @SerializedName("codigo")
    private int codigo;

    /**
     * The JSON key "resultado" maps to a field named municipalities, and a setter allows replacing
     * the parsed list.
     */
    @Expose
    @SerializedName("resultado")
    private ArrayList<Municipality> municipalities;

    public int getCodigo() {
        return codigo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public ArrayList<Municipality> getMunicipalities() {
        return municipalities;
    }

    public void setMunicipalities(ArrayList<Municipality> municipalities) {
        this.municipalities = municipalities;
    }

    public static class Municipality {

        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("idEstado")
        private int idEstado;

        @Expose
        @SerializedName("descripcion")
        private String descripcion;

        @Expose
        @SerializedName("activo")
        private boolean activo;

        public String getDescripcion() {
            return descripcion;
        }

        public int getId() {
            return id;
        }

        public int getIdEstado() {
            return idEstado;
        }

        public boolean isActivo() {
            return activo;
        }

        /**
         * Returns only the description, so any list or spinner that shows items through toString
         * displays the municipality name. It returns null when "descripcion" was absent.
         */
        @Override
        public String toString() {
            return descripcion;
        }
    }
}
