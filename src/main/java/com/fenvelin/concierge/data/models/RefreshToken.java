/*
 * Holds the three values of a token refresh response as strings; TokenRefreshCallback reads them
 * and copies them into the session's token data.
 */
package com.fenvelin.concierge.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshToken {

    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;
    /**
     * Kept as the raw string from the JSON, and nothing in this class parses it into a number or a
     * time.
     */
    @Expose
    @SerializedName("expiresIn")
    private String expiresIn;

    /**
     * Gson uses this no-argument constructor when it creates the object from JSON, then sets the
     * fields directly.
     */
    public RefreshToken() {
    }

    public RefreshToken(final String token, final String refreshToken, final String expiresIn) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public void setExpiresIn(final String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(final String token) {
        this.token = token;
    }

}
