/*
 * Holds the list of neighbourhoods the server returns under "resultado". Each Neighborhood is a
 * named point that Gson fills from JSON or that the app builds itself from a name and coordinates,
 * plus a flag that marks the row picked.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The citizen's saved neighbourhoods (named points whose notices the board shows).
 */
public class NeighborhoodResponse {

    @Expose
    @SerializedName("resultado")
    private ArrayList<Neighborhood> resultado;

    public ArrayList<Neighborhood> getResultado() {
        return resultado;
    }

    public static class Neighborhood {

        /**
         * A primitive, so an id that is absent from the JSON or never set reads as 0.
         */
        @Expose
        @SerializedName("id")
        private int id;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("latitud")
        private double latitud;

        @Expose
        @SerializedName("longitud")
        private double longitud;

        /**
         * Boxed, unlike id, so it stays null when absent rather than becoming 0.
         */
        @Expose
        @SerializedName("idCiudadano")
        private Integer idCiudadano;

        /** Marks the row picked in the list; kept on the phone only. */
        private transient boolean selected;

        /**
         * The empty constructor lets Gson create the instance before it fills the fields.
         */
        public Neighborhood() {
        }

        /**
         * Builds a point on the phone; id stays 0, idCiudadano stays null and selected stays false
         * until their setters are called.
         */
        public Neighborhood(String name, double latitud, double longitud) {
            this.name = name;
            this.latitud = latitud;
            this.longitud = longitud;
        }

        public int getId() {
            return id;
        }

        public double getLatitud() {
            return latitud;
        }

        public double getLongitud() {
            return longitud;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdCiudadano(Integer idCiudadano) {
            this.idCiudadano = idCiudadano;
        }

        public void setLatitud(double latitud) {
            this.latitud = latitud;
        }

        public void setLongitud(double longitud) {
            this.longitud = longitud;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
