/*
 * Gson-mapped version-check payload holding per-platform version strings, validation flags and
 * update links, read only through getters.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @Expose
    @SerializedName("versionActualAndroid")
    private String versionActualAndroid;

    /**
     * Primitive boolean, so an absent key reads as false, while the iOS flag below is a Boolean
     * and reads as null; the getter names differ the same way (isX versus getX).
     */
    @Expose
    @SerializedName("validarVersionAndroid")
    private boolean validarVersionAndroid;

    @Expose
    @SerializedName("validarVersioniOS")
    private Boolean validarVersioniOS;

    @Expose
    @SerializedName("updateLinkAndroid")
    private String updateLinkAndroid;

    @Expose
    @SerializedName("updateLinkiOS")
    private String updateLinkiOS;

    @Expose
    @SerializedName("versionActualiOS")
    private String versionActualiOS;

    public VersionResponse(){}

    public String getUpdateLinkAndroid() {
        return updateLinkAndroid;
    }

    public String getUpdateLinkiOS() {
        return updateLinkiOS;
    }

    /**
     * May return null when the key was absent, so callers unboxing it need a null check.
     */
    public Boolean getValidarVersioniOS() {
        return validarVersioniOS;
    }

    public String getVersionActualAndroid() {
        return versionActualAndroid;
    }

    public String getVersionActualiOS() {
        return versionActualiOS;
    }

    public boolean isValidarVersionAndroid() {
        return validarVersionAndroid;
    }
}
