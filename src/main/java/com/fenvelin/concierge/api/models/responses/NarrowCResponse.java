/*
 * Holds a decoded reply whose codigo and mensaje carry the status and text and whose resultado
 * list carries id and name pairs; Gson fills each field from the JSON key named in its
 * @SerializedName. ItemsSorter orders those pairs by name regardless of case, and setResultado
 * lets a caller put back a list it has sorted or filtered.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;

public class NarrowCResponse {

    public static final String TAG = "NarrowCResponse";

    @Expose
    @SerializedName("codigo")
    private int codigo;
    @Expose
    @SerializedName("mensaje")
    private String mensaje;
    @Expose
    @SerializedName("resultado")
    private ArrayList<NarrowCircumstances> resultado;

    public int getCodigo() {
        return codigo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public ArrayList<NarrowCircumstances> getResultado() {
        return resultado;
    }

    public void setResultado(ArrayList<NarrowCircumstances> resultado) {
        this.resultado = resultado;
    }

    /**
     * One id and name entry: the no-argument constructor serves Gson, and the two-argument one
     * lets code build entries by hand.
     */
    public static class NarrowCircumstances {
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("nombre")
        private String nombre;

        public NarrowCircumstances() {
        }

        public NarrowCircumstances(int id, String nombre) {
            this.id = id;
            this.nombre = nombre;
        }

        public int getId() {
            return id;
        }

        public String getNombre() {
            return nombre;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        @Override
        public String toString() {
            return nombre;
        }
    }

    public static class ItemsSorter implements Comparator<NarrowCircumstances> {
        @Override
        public int compare(NarrowCircumstances o1, NarrowCircumstances o2) {
            // String.valueOf turns a null name into the text "null", so that entry sorts as the
            // word: after "Nube" because 'l' > 'b', and before "Nulo" because 'l' < 'o'.
            return String.valueOf(o1.getNombre()).compareToIgnoreCase(String.valueOf(o2.getNombre()));
        }
    }
}
