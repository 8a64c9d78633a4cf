/*
 * Wraps a single BigFormResponse result together with a message and a code, and setters allow
 * changing all three.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoricFormsResponse {

    @Expose
    @SerializedName("mensaje")
    private String message;

    /**
     * Unlike the int code in several sibling responses, codigo is a String here, so compare it
     * with equals rather than as a number.
     */
    @Expose
    @SerializedName("codigo")
    private String code;

    @Expose
    @SerializedName("resultado")
    private BigFormResponse resultado;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BigFormResponse getResultado() {
        return resultado;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultado(BigFormResponse resultado) {
        this.resultado = resultado;
    }
}
