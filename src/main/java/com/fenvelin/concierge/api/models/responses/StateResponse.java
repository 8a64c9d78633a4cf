/*
 * Models a reply listing states, each with id, clave, descripcion and idNacionalEstado, and puts
 * the list under resultado into the states field. toString returns descripcion, so code that shows
 * an entry by its string form shows that text. setStates lets a caller put back a sorted or
 * filtered list.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StateResponse {
    public static final String TAG = "StateResponse";

    @Expose
    @SerializedName("codigo")
    private int codigo;
    @Expose
    @SerializedName("mensaje")
    private String mensaje;
    @Expose
    @SerializedName("resultado")
    private ArrayList<State> states;


    public int getCodigo() {
        return codigo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

    public static class State {

        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("clave")
        private String clave;
        @Expose
        @SerializedName("descripcion")
        private String descripcion;
        @Expose
        @SerializedName("idNacionalEstado")
        private int idNacionalEstado;

        public String getClave() {
            return clave;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getId() {
            return id;
        }

        public int getIdNacionalEstado() {
            return idNacionalEstado;
        }

        @Override
        public String toString() {
            // Returns null when the entry was decoded without a descripcion key.
            return  descripcion;
        }
    }
}
