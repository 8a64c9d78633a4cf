/*
 * Holds three strings, noSerie, idPersona and telefonoTitular, that Gson maps to JSON keys of the
 * same names, and it is filled only through setters.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateButtonBody {

    @Expose
    @SerializedName("noSerie")
    private String noSerie;

    /**
     * idPersona is kept as a String, so Gson writes it as a quoted value rather than a number.
     */
    @Expose
    @SerializedName("idPersona")
    private String idPersona;

    @Expose
    @SerializedName("telefonoTitular")
    private String telefonoTitular;

    public String getIdPersona() {
        return idPersona;
    }

    public String getNoSerie() {
        return noSerie;
    }

    public String getTelefonoTitular() {
        return telefonoTitular;
    }

    public void setIdPersona(String idPersona) {
        this.idPersona = idPersona;
    }

    public void setNoSerie(String noSerie) {
        this.noSerie = noSerie;
    }

    public void setTelefonoTitular(String telefonoTitular) {
        this.telefonoTitular = telefonoTitular;
    }
}
