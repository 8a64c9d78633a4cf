/*
 * Adds to SimpleResponse's code, message and resultado the idCiudadano number, read into
 * idCitizen, which is 0 when the key is absent.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends SimpleResponse {
    public static final String TAG = "RegisterResponse";

    @Expose
    @SerializedName("idCiudadano")
    private int idCitizen;

    public int getIdCitizen() {
        return idCitizen;
    }
}
