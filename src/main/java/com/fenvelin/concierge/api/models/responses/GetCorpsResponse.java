/*
 * Read-only envelope for a list reply: Gson fills message from "mensaje", an int code from
 * "codigo" and a CorporationResponse list from "resultado", and with no setters only parsing sets
 * them.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCorpsResponse {

    @Expose
    @SerializedName("mensaje")
    private String message;

    @Expose
    @SerializedName("codigo")
    private int code;

    @Expose
    @SerializedName("resultado")
    private ArrayList<CorporationResponse> resultado;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CorporationResponse> getResultado() {
        return resultado;
    }
}
