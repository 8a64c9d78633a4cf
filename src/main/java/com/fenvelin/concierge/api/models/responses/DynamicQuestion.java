/*
 * Holds one questionnaire question as Gson parses it from JSON, plus the answer state that calling
 * code writes back onto it. Gson fills each field through its @SerializedName key, and several
 * keys differ from the field names. The nested Opciones list carries the selectable choices with
 * their checked flags and free-text answers. A key missing from the JSON leaves its field at the
 * Java default: 0 for ints and coordinates, false for booleans, and null for strings and the
 * choice list.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DynamicQuestion {

    /**
     * The question text arrives under the JSON key "texto", not "pregunta", so a payload
     * {"texto":"Hay heridos?"} fills this field.
     */
    @Expose
    @SerializedName("texto")
    private String pregunta;

    /**
     * There is no setter for this field, so only parsing sets it.
     */
    @Expose
    @SerializedName("total")
    private int total;

    @Expose
    @SerializedName("afirmativo")
    private String afirmativo;

    @Expose
    @SerializedName("respuesta")
    private String respuesta;

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Gson fills this from "idTipoPregunta" because the Java name drops the prefix, so search for
     * the JSON key when tracing it.
     */
    @Expose
    @SerializedName("idTipoPregunta")
    private int tipo;

    @Expose
    @SerializedName("negativo")
    private String negativo;

    @Expose
    @SerializedName("idCuestionario")
    private int idCuestionario;

    @Expose
    @SerializedName("idCuestionarioCiudadano")
    private int idCuestionarioCiudadano;

    @Expose
    @SerializedName("idCiudadano")
    private int idCiudadano;

    @Expose
    @SerializedName("latitud")
    private double latitud;

    @Expose
    @SerializedName("longitud")
    private double longitud;

    /**
     * Gson fills this from the JSON array "childs". It stays null rather than empty when the key
     * is absent, so code that iterates it must check for null first.
     */
    @Expose
    @SerializedName("childs")
    private ArrayList<Opciones> opciones;

    /**
     * Both next fields are plain ints read as sent, and a missing key yields 0.
     */
    @Expose
    @SerializedName("nextTrue")
    private int nextTrue;

    @Expose
    @SerializedName("nextFalse")
    private int nextFalse;

    public String getAfirmativo() {
        return afirmativo;
    }

    public int getId() {
        return id;
    }

    public int getIdCiudadano() {
        return idCiudadano;
    }

    public int getIdCuestionario() {
        return idCuestionario;
    }

    public int getIdCuestionarioCiudadano() {
        return idCuestionarioCiudadano;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public String getNegativo() {
        return negativo;
    }

    public int getNextFalse() {
        return nextFalse;
    }

    public int getNextTrue() {
        return nextTrue;
    }

    /**
     * Returns the field's own list reference, so a change made through it, such as setChecked on
     * an element, shows on this question.
     */
    public ArrayList<Opciones> getOpciones() {
        return opciones;
    }

    public String getPregunta() {
        return pregunta;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public int getTipo() {
        return tipo;
    }

    public int getTotal() {
        return total;
    }

    public void setAfirmativo(String afirmativo) {
        this.afirmativo = afirmativo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCiudadano(int idCiudadano) {
        this.idCiudadano = idCiudadano;
    }

    public void setIdCuestionario(int idCuestionario) {
        this.idCuestionario = idCuestionario;
    }

    public void setIdCuestionarioCiudadano(int idCuestionarioCiudadano) {
        this.idCuestionarioCiudadano = idCuestionarioCiudadano;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public void setNegativo(String negativo) {
        this.negativo = negativo;
    }

    public void setNextFalse(int nextFalse) {
        this.nextFalse = nextFalse;
    }

    public void setNextTrue(int nextTrue) {
        this.nextTrue = nextTrue;
    }

    public void setOpciones(ArrayList<Opciones> opciones) {
        this.opciones = opciones;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    /**
     * This is a non-static inner class, so Java code that builds one by hand needs an enclosing
     * instance, as in question.new Opciones().
     */
    public class Opciones {

        @Expose
        @SerializedName("texto")
        public String opcion;

        @Expose
        @SerializedName("checked")
        public boolean checked;

        /**
         * Holds the free-text answer for this choice, mapped from "respuesta", the same key the
         * outer class uses for its own answer field.
         */
        @Expose
        @SerializedName("respuesta")
        public String opcionAbierta;

        @Expose
        @SerializedName("padre")
        public String padre;

        @Expose
        @SerializedName("id")
        public int id;

        /**
         * getChecked and isChecked return the same field, so either one can be used.
         */
        public boolean getChecked() {
            return checked;
        }

        public int getId() {
            return id;
        }

        public String getOpcion() {
            return opcion;
        }

        public String getOpcionAbierta() {
            return opcionAbierta;
        }

        public String getPadre() {
            return padre;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOpcion(String opcion) {
            this.opcion = opcion;
        }

        public void setOpcionAbierta(String opcionAbierta) {
            this.opcionAbierta = opcionAbierta;
        }

        public void setPadre(String padre) {
            this.padre = padre;
        }
    }
}
