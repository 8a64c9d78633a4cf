/*
 * Decodes a status code, a message and a resultado held as plain text, and RegisterResponse
 * extends it with an idCiudadano number. Because resultado is a String, a JSON object or array
 * under that key makes Gson fail instead of filling the field.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    public static final String TAG = SimpleResponse.class.getSimpleName();

    @Expose
    @SerializedName("codigo")
    private int code;
    @Expose
    @SerializedName("mensaje")
    private String message;
    @Expose
    @SerializedName("resultado")
    private String resultado;


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResultado() {
        return resultado;
    }
}
