package com.fenvelin.concierge.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An emergency phone number from the remote config, with the label shown beside it.
 */
public class PhonesEmergency {

    @Expose
    @SerializedName("tag")
    private String tag;

    @Expose
    @SerializedName("number")
    private String number;

    public String getNumber() {
        return number;
    }

    public String getTag() {
        return tag;
    }
}
