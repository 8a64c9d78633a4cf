/*
 * Envelope for a login reply whose result is parsed straight into a Profile, alongside a message
 * and an int code. Setters let calling code build or adjust a response.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fenvelin.concierge.data.models.Profile;

public class LoginResponse {

    @Expose
    @SerializedName("mensaje")
    private String message;

    @Expose
    @SerializedName("codigo")
    private int code;

    /**
     * This field is null when the "resultado" key is absent or null in the JSON, so check it
     * before reading profile fields.
     */
    @Expose
    @SerializedName("resultado")
    private Profile resultado;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Profile getResultado() {
        return resultado;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultado(Profile resultado) {
        this.resultado = resultado;
    }
}
