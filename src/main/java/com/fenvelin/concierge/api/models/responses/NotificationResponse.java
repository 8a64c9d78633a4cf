/*
 * Models a reply listing notifications, each with text, type, alert data, read, finished and
 * visible flags, an optional location and a history of status entries. Gson fills the nested
 * Notification, Status and Ubicacion objects from the JSON keys in each @SerializedName. The
 * string constants give status and type values that other code can compare against decoded text.
 * codigo is held as a String, so callers compare it as text rather than as a number.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationResponse {

    /**
     * Status texts kept as constants so that every comparison uses one spelling; String.equals
     * matches them exactly, including case.
     */
    public static final String STATUS_SENDED = "ENVIADA";
    public static final String STATUS_ONGOING = "ATENDIDA";
    public static final String STATUS_DONE = "FINALIZADA";

    /**
     * Type texts kept as constants for exact, case-sensitive comparison with decoded type fields.
     */
    public static final String TYPE_MASIVA = "MASIVA";
    public static final String TYPE_SERVICIO = "SERVICIO";
    public static final String TYPE_CHAT = "CHAT";
    public static final String TYPE_TRACKING = "TRACKING";
    public static final String TYPE_SHARELOC = "TRACKING";
    public static final String TYPE_VIDEOCALL = "SMS";
    public static final String TYPE_PANICB = "BOTON DE PANICO";
    public static final String TYPE_CUESTIONARIOS = "Seguimiento de cuestionarios";


    /**
     * Type ids held as text to match String fields such as tipoAlertaId. TYPE_SERVICIO_ID holds
     * the same number as TYPE_SERVICEREQUEST as an int, so a String id must be parsed first:
     * Integer.parseInt("15") == TYPE_SERVICIO_ID is true.
     */
    public static final String TYPE_BUTTON_ID = "1";
    public static final String TYPE_QUESTION_ID = "4";
    public static final String TYPE_SERVICEREQUEST = "15";
    public static final int TYPE_SERVICIO_ID = 15;



    /**
     * Held as a String here, while SimpleResponse decodes the same codigo key into an int.
     */
    @Expose
    @SerializedName("codigo")
    private String code;
    @Expose
    @SerializedName("mensaje")
    private String message;
    @Expose
    @SerializedName("resultado")
    private ArrayList<Notification> resultado;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Notification> getResultado() {
        return resultado;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultado(ArrayList<Notification> resultado) {
        this.resultado = resultado;
    }

    /**
     * Has getters only and no constructor or setter, so Gson's reflection is the only way its
     * fields get values.
     */
    public static class Notification {

        @Expose
        @SerializedName("descripcion")
        private String descripcion;
        @Expose
        @SerializedName("fechaPush")
        private String fechaPush;
        @Expose
        @SerializedName("folioCadId")
        private String folioCadId;
        /**
         * Ordered as the reply lists it; null when the key is absent.
         */
        @Expose
        @SerializedName("historicoNotificacionCads")
        private ArrayList<Status> historicoNotificacionCads;
        @Expose
        @SerializedName("id")
        private int id;
        /**
         * The int ids default to 0 when their keys are absent.
         */
        @Expose
        @SerializedName("idCiudadano")
        private int idCiudadano;
        @Expose
        @SerializedName("idIncidente")
        private int idIncidente;
        /**
         * The field is named imagen but reads the JSON key icono, while imagenUrl comes from its
         * own separate key.
         */
        @Expose
        @SerializedName("icono")
        private String imagen;
        @Expose
        @SerializedName("imagenUrl")
        private String imagenUrl;
        @Expose
        @SerializedName("nombreCiudadano")
        private String nombreCiudadano;
        @Expose
        @SerializedName("tipo")
        private String tipo;
        @Expose
        @SerializedName("tipoAlerta")
        private String tipoAlerta;
        @Expose
        @SerializedName("tipoAlertaId")
        private String tipoAlertaId;
        @Expose
        @SerializedName("titulo")
        private String titulo;
        /**
         * Null when the reply has no ubicacion object, so check it before calling getLatitud or
         * getLongitud.
         */
        @Expose
        @SerializedName("ubicacion")
        private Ubicacion ubicacion;
        /**
         * The booleans default to false when their keys are absent, so a missing leida reads as
         * unread and a missing visible reads as not visible.
         */
        @Expose
        @SerializedName("leida")
        private boolean leida;
        @Expose
        @SerializedName("finalizado")
        private boolean finalizado;

        @Expose
        @SerializedName("visible")
        private boolean visible;

        public String getDescripcion() {
            return descripcion;
        }

        public String getFechaPush() {
            return fechaPush;
        }

        public String getFolioCadId() {
            return folioCadId;
        }

        public ArrayList<Status> getHistoricoNotificacionCads() {
            return historicoNotificacionCads;
        }

        public int getId() {
            return id;
        }

        public int getIdCiudadano() {
            return idCiudadano;
        }

        public int getIdIncidente() {
            return idIncidente;
        }

        public String getImagen() {
            return imagen;
        }

        public String getImagenUrl() {
            return imagenUrl;
        }

        public String getNombreCiudadano() {
            return nombreCiudadano;
        }

        public String getTipo() {
            return tipo;
        }

        public String getTipoAlerta() {
            return tipoAlerta;
        }

        public String getTitulo() {
            return titulo;
        }

        public Ubicacion getUbicacion() {
            return ubicacion;
        }

        public boolean isLeida() {
            return leida;
        }
        public boolean isFinalizado() {
            return finalizado;
        }

        public String getTipoAlertaId() {
            return tipoAlertaId;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    /**
     * One entry of a notification's history; fecha is kept as raw text and is not parsed here.
     */
    public static class Status {
        @Expose
        @SerializedName("descripcion")
        private String descripcion;
        @Expose
        @SerializedName("estatus")
        private String estatus;
        @Expose
        @SerializedName("fecha")
        private String fecha;
        @Expose
        @SerializedName("id")
        private int id;

        public String getDescripcion() {
            return descripcion;
        }

        public String getEstatus() {
            return estatus;
        }

        public String getFecha() {
            return fecha;
        }

        public int getId() {
            return id;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setEstatus(String estatus) {
            this.estatus = estatus;
        }

        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Coordinates are primitives, so an absent key yields 0.0; direccion is free text as sent.
     */
    public static class Ubicacion {
        @Expose
        @SerializedName("direccion")
        private String direccion;
        @Expose
        @SerializedName("latitud")
        private double latitud;
        @Expose
        @SerializedName("longitud")
        private double longitud;

        public String getDireccion() {
            return direccion;
        }

        public double getLatitud() {
            return latitud;
        }

        public double getLongitud() {
            return longitud;
        }
    }

}
