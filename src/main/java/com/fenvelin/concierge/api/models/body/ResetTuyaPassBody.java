/*
 * Pairs an email with a new password for Gson to map to the keys email and newPassword, and the
 * no-argument constructor leaves both null until the setters fill them.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetTuyaPassBody {

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("newPassword")
    private String newPass;

    public ResetTuyaPassBody() { }

    public ResetTuyaPassBody(String email, String newPass) {
        this.email = email;
        this.newPass = newPass;
    }

    public String getEmail() {
        return email;
    }

    public String getNewPass() {
        return newPass;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }
}
