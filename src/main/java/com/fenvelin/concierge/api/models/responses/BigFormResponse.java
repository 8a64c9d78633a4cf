/*
 * Wraps the list of FormsResponse objects that Gson reads from the JSON key cuestionarios; the
 * field is public as well as reachable through its getter and setter.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BigFormResponse {


    @Expose
    @SerializedName("cuestionarios")
    public ArrayList<FormsResponse> listaCuestionarios;

    public ArrayList<FormsResponse> getListaCuestionarios() {
        return listaCuestionarios;
    }

    public void setListaCuestionarios(ArrayList<FormsResponse> listaCuestionarios) {
        this.listaCuestionarios = listaCuestionarios;
    }
}
