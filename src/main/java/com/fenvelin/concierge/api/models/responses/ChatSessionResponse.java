/*
 * Reads a response of a codigo string, a mensaje string and a resultado array whose elements Gson
 * turns into ChatSession objects of twenty fields each. Both levels offer getters and no setters,
 * so callers only read what deserialization produced.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatSessionResponse {

    /**
     * Outer fields rename codigo and mensaje to code and message in Java, while the inner class
     * keeps its JSON names as field names.
     */
    @Expose
    @SerializedName("codigo")
    private String code;

    @Expose
    @SerializedName("mensaje")
    private String message;

    @Expose
    @SerializedName("resultado")
    private ArrayList<ChatSession> resultado;

    /**
     * Non-static inner class, so an instance created in code needs an enclosing
     * ChatSessionResponse.
     */
    public class ChatSession {

        @Expose
        private int id;

        /**
         * Coordinates are primitive doubles, so a missing key yields 0.0 rather than null and
         * looks the same as a real zero.
         */
        @Expose
        private double latitud;

        @Expose
        private double longitud;

        @Expose
        private String mediaType;

        @Expose
        private String urlFile;

        @Expose
        private String corporacion;

        @Expose
        private String extension;

        @Expose
        private String fechaMensaje;

        @Expose
        private String fechaMensajeFinal;

        /**
         * finalizado is a String rather than a boolean, so it is passed on as whatever text the
         * JSON holds.
         */
        @Expose
        private String finalizado;

        @Expose
        private String idCorporacion;

        @Expose
        private String idPrioridadEmergencia;

        @Expose
        private String idSubtipoEmergencia;

        /**
         * idCatalogo and id are ints while the other identifier fields are Strings, so a missing
         * key leaves these two at 0 and the rest null.
         */
        @Expose
        private int idCatalogo;

        @Expose
        private String mensaje;

        @Expose
        private String sessionChatId;

        @Expose
        private String subtipoEmergencia;

        @Expose
        private String telefonoMovil;

        @Expose
        private String tipo;

        @Expose
        private String user;

        public String getCorporacion() {
            return corporacion;
        }

        public String getExtension() {
            return extension;
        }

        public String getFechaMensaje() {
            return fechaMensaje;
        }

        public String getFechaMensajeFinal() {
            return fechaMensajeFinal;
        }

        public String getFinalizado() {
            return finalizado;
        }

        public int getId() {
            return id;
        }

        public int getIdCatalogo() {
            return idCatalogo;
        }

        public String getIdCorporacion() {
            return idCorporacion;
        }

        public String getIdPrioridadEmergencia() {
            return idPrioridadEmergencia;
        }

        public String getIdSubtipoEmergencia() {
            return idSubtipoEmergencia;
        }

        public double getLatitud() {
            return latitud;
        }

        public double getLongitud() {
            return longitud;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getMensaje() {
            return mensaje;
        }

        public String getSessionChatId() {
            return sessionChatId;
        }

        public String getSubtipoEmergencia() {
            return subtipoEmergencia;
        }

        public String getTelefonoMovil() {
            return telefonoMovil;
        }

        public String getTipo() {
            return tipo;
        }

        public String getUrlFile() {
            return urlFile;
        }

        public String getUser() {
            return user;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ChatSession> getResultado() {
        return resultado;
    }
}
