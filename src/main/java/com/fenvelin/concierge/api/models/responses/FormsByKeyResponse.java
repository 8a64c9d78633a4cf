/*
 * Parses a reply envelope with a message from "mensaje", an int status code from "codigo" and a
 * list of FormData entries from "resultado". Each entry describes one questionnaire by its ids,
 * title, two image URLs and an active flag.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Forms Response Model
 */
public class FormsByKeyResponse {

    @Expose
    @SerializedName("mensaje")
    private String message;

    @Expose
    @SerializedName("codigo")
    private int code;

    @Expose
    @SerializedName("resultado")
    private ArrayList<FormData> resultado;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FormData> getResultado() {
        return resultado;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultado(ArrayList<FormData> resultado) {
        this.resultado = resultado;
    }

    public class FormData {
        @Expose
        private int id;
        @Expose
        private int idEstado;
        @Expose
        private int idCuestionario;
        @Expose
        private String tituloCuestionario;
        /**
         * The two URLs are kept as separate strings, and each is null when its key is absent.
         */
        @Expose
        private String imgUrl2x;
        @Expose
        private String imgUrl3x;
        /**
         * A missing key parses as false, which reads the same as an inactive form.
         */
        @Expose
        private boolean activo;

        public int getId() {
            return id;
        }

        public int getIdCuestionario() {
            return idCuestionario;
        }

        public int getIdEstado() {
            return idEstado;
        }

        public String getImgUrl2x() {
            return imgUrl2x;
        }

        public String getImgUrl3x() {
            return imgUrl3x;
        }

        public String getTituloCuestionario() {
            return tituloCuestionario;
        }

        public boolean isActivo() {
            return activo;
        }

        public void setActivo(boolean activo) {
            this.activo = activo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdCuestionario(int idCuestionario) {
            this.idCuestionario = idCuestionario;
        }

        public void setIdEstado(int idEstado) {
            this.idEstado = idEstado;
        }

        public void setImgUrl2x(String imgUrl2x) {
            this.imgUrl2x = imgUrl2x;
        }

        public void setImgUrl3x(String imgUrl3x) {
            this.imgUrl3x = imgUrl3x;
        }

        public void setTituloCuestionario(String tituloCuestionario) {
            this.tituloCuestionario = tituloCuestionario;
        }
    }
}
