/*
 * Holds one media entry linked to a record by idNoticia, with its content as a string, its content
 * type and its file name. Every field has a getter and a setter.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaResponse {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("idNoticia")
    private int idNoticia;

    /**
     * The content is kept as whatever string the JSON holds, and reading it, with the help of
     * mediaContentType, is left to the caller.
     */
    @Expose
    @SerializedName("media")
    private String media;

    @Expose
    @SerializedName("mediaContentType")
    private String mediaContentType;

    /**
     * The file name is null when the key is absent, so code that names a saved file cannot rely on
     * it being present.
     */
    @Expose
    @SerializedName("nombreArchivo")
    private String nombreArchivo;

    public int getId() {
        return id;
    }

    public int getIdNoticia() {
        return idNoticia;
    }

    public String getMedia() {
        return media;
    }

    public String getMediaContentType() {
        return mediaContentType;
    }

    public String getNombreArchivo() {
        return nombreArchivo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNoticia(int idNoticia) {
        this.idNoticia = idNoticia;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setMediaContentType(String mediaContentType) {
        this.mediaContentType = mediaContentType;
    }

    public void setNombreArchivo(String nombreArchivo) {
        this.nombreArchivo = nombreArchivo;
    }
}
