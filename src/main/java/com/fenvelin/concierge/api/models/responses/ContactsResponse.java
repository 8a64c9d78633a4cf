/*
 * Reads a response of an int codigo, a mensaje string and a resultado array whose elements Gson
 * maps onto ContactBody objects, with getters and setters to read or replace each part.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fenvelin.concierge.api.models.body.ContactBody;

import java.util.ArrayList;

public class ContactsResponse {

    /**
     * Here codigo is an int, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("codigo")
    private int code;

    @Expose
    @SerializedName("mensaje")
    private String message;

    @Expose
    @SerializedName("resultado")
    private ArrayList<ContactBody> resultado;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ContactBody> getResultado() {
        return resultado;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultado(ArrayList<ContactBody> resultado) {
        this.resultado = resultado;
    }
}
