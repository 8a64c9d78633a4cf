package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One attached file of a report, sent inline as Base64 with its extension and media type.
 */
public class MediaBody {

    @Expose
    @SerializedName("data")
    private String data;

    @Expose
    @SerializedName("extension")
    private String extension;

    @Expose
    @SerializedName("mediaType")
    private String mediaType;

    public void setData(String data) {
        this.data = data;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
