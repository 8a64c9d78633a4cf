/*
 * Carries an incident id, a user id, coordinates, an image URL and optionally a phone number,
 * which Gson writes under the keys named by @SerializedName. With no getters or setters, its
 * values are fixed by whichever constructor built it.
 */
package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PanicTrackerBody {

    @Expose
    @SerializedName("IdIncident")
    private String IdIncident;

    @Expose
    @SerializedName("IdUser")
    private int IdUser;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("lat")
    private double lat;

    @Expose
    @SerializedName("lng")
    private double lng;

    @Expose
    @SerializedName("urlImage")
    private String urlImage;

    /**
     * Leaves phoneNumber null, and under Gson's default settings a null field is omitted from the
     * JSON output.
     */
    public PanicTrackerBody(String idIncident, int idUser, double lat, double lng, String urlImage) {
        IdIncident = idIncident;
        IdUser = idUser;
        this.lat = lat;
        this.lng = lng;
        this.urlImage = urlImage;
    }

    /**
     * Takes phoneNumber second, ahead of idUser, unlike the order of the fields.
     */
    public PanicTrackerBody(String idIncident, String phoneNumber, int idUser, double lat, double lng, String urlImage) {
        IdIncident = idIncident;
        IdUser = idUser;
        this.phoneNumber = phoneNumber;
        this.lat = lat;
        this.lng = lng;
        this.urlImage = urlImage;
    }
}
