/*
 * Parses a list of past chat sessions wrapped in a message, an int code and a result list. Every
 * field has only a getter, so the values come solely from the JSON.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HistoricChatResponse {

    @Expose
    @SerializedName("mensaje")
    private String message;

    @Expose
    @SerializedName("codigo")
    private int code;

    @Expose
    @SerializedName("resultado")
    private ArrayList<HistoricChat> resultado;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<HistoricChat> getResultado() {
        return resultado;
    }

    public class HistoricChat {
        @Expose
        private int id;

        @Expose
        private String emergenciaId;

        /**
         * getFinalizado returns this flag, which is false when the key is absent.
         */
        @Expose
        private boolean finalizado;

        @Expose
        private String fechaChat;

        @Expose
        private String sessionChatId;

        @Expose
        private String tituloChat;

        @Expose
        private String ultimoMensaje;

        public String getEmergenciaId() {
            return emergenciaId;
        }

        public String getFechaChat() {
            return fechaChat;
        }

        public boolean getFinalizado() {
            return finalizado;
        }

        public int getId() {
            return id;
        }

        public String getSessionChatId() {
            return sessionChatId;
        }

        public String getTituloChat() {
            return tituloChat;
        }

        public String getUltimoMensaje() {
            return ultimoMensaje;
        }
    }
}
