/*
 * Holds a mobile phone number, a code and a new password under the JSON keys telefonoMovil, codigo
 * and newPassword, filled by the three-argument constructor or by the setters.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetAppPassBody {

    @Expose
    @SerializedName("telefonoMovil")
    private String telefonoMovil;

    @Expose
    @SerializedName("codigo")
    private String code;

    @Expose
    @SerializedName("newPassword")
    private String newPass;

    public ResetAppPassBody() { }

    /**
     * Arguments come in the order code, new password, phone, which differs from the field order,
     * so positional calls must follow this list.
     */
    public ResetAppPassBody(String code, String newPass, String telefonoMovil) {
        this.code = code;
        this.newPass = newPass;
        this.telefonoMovil = telefonoMovil;
    }

    public String getCode() {
        return code;
    }

    public String getNewPass() {
        return newPass;
    }

    public String getTelefonoMovil() {
        return telefonoMovil;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public void setTelefonoMovil(String telefonoMovil) {
        this.telefonoMovil = telefonoMovil;
    }
}
