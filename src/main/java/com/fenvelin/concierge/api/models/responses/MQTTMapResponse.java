/*
 * Read-only location message parsed from JSON with the same keys as
 * ElasticHistoricResponse.Source, minus timestamp and plus urlImage. Only parsing sets its fields.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MQTTMapResponse {

    /**
     * The capitalised keys "IdIncident" and "IdUser" must match the case used in the JSON exactly.
     */
    @Expose
    @SerializedName("IdIncident")
    private String IdIncident;

    @Expose
    @SerializedName("IdUser")
    private int IdUser;

    @Expose
    @SerializedName("lat")
    private double lat;

    @Expose
    @SerializedName("lng")
    private double lng;

    @Expose
    @SerializedName("urlImage")
    private String urlImage;

    public String getIdIncident() {
        return IdIncident;
    }

    public int getIdUser() {
        return IdUser;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getUrlImage() {
        return urlImage;
    }
}
