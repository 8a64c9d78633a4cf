/*
 * Read-only envelope carrying a ColoniaResponse list under "resultado", with a message and a
 * String code. Because the code is text here, compare it with equals.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaColoniasResponse {

    @Expose
    @SerializedName("mensaje")
    private String message;

    @Expose
    @SerializedName("codigo")
    private String code;

    @Expose
    @SerializedName("resultado")
    private ArrayList<ColoniaResponse> resultado;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ColoniaResponse> getResultado() {
        return resultado;
    }
}
