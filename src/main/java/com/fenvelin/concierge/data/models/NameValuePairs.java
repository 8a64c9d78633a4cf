/*
 * Holds one entry of description, date, type, alert type, title, media and image URL, each mapped
 * by Gson from the matching JSON key. Android can pass it as a Parcelable, and writeToParcel and
 * the Parcel constructor handle six string fields in one shared order. imagenUrl is outside that
 * order, so it is null after a round trip. The six-argument constructor does not take it either,
 * so it is set only by Gson or by setImagenUrl.
 */
package com.fenvelin.concierge.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameValuePairs implements Parcelable {
    public static final Parcelable.Creator<NameValuePairs> CREATOR = new Parcelable.Creator<NameValuePairs>() {
        @Override
        public NameValuePairs createFromParcel(Parcel source) {
            return new NameValuePairs(source);
        }

        @Override
        public NameValuePairs[] newArray(int size) {
            return new NameValuePairs[size];
        }
    };
    @Expose
    @SerializedName("descripcion")
    private String descripcion;
    @Expose
    @SerializedName("fecha")
    private String fecha;
    @Expose
    @SerializedName("tipo")
    private String tipo;
    @Expose
    @SerializedName("tipoAlerta")
    private String tipoAlerta;
    @Expose
    @SerializedName("titulo")
    private String titulo;
    @Expose
    @SerializedName("media")
    private String media;

    /**
     * Gson fills this from "imagenUrl"; it is the only field that is neither parcelled nor taken
     * by a constructor.
     */
    @Expose
    @SerializedName("imagenUrl")
    private String imagenUrl;

    public NameValuePairs() {
    }

    /**
     * Positional reads: the order must match writeToParcel exactly, or each field after a mismatch
     * receives its neighbour's value.
     */
    protected NameValuePairs(Parcel in) {
        this.descripcion = in.readString();
        this.fecha = in.readString();
        this.tipo = in.readString();
        this.tipoAlerta = in.readString();
        this.titulo = in.readString();
        this.media = in.readString();
    }

    /**
     * Sets the six parcelled fields; imagenUrl stays null.
     */
    public NameValuePairs(String descripcion, String fecha, String tipo, String tipoAlerta, String titulo, String media) {
        this.descripcion = descripcion;
        this.fecha = fecha;
        this.tipo = tipo;
        this.tipoAlerta = tipoAlerta;
        this.titulo = titulo;
        this.media = media;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getFecha() {
        return fecha;
    }

    public String getImagenUrl() {
        return imagenUrl;
    }

    public String getMedia() {
        return media;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTipoAlerta() {
        return tipoAlerta;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setImagenUrl(String imagenUrl) {
        this.imagenUrl = imagenUrl;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTipoAlerta(String tipoAlerta) {
        this.tipoAlerta = tipoAlerta;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * Uses the same order as the Parcel constructor reads. Every value is a string, and a null
     * written here reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.descripcion);
        dest.writeString(this.fecha);
        dest.writeString(this.tipo);
        dest.writeString(this.tipoAlerta);
        dest.writeString(this.titulo);
        dest.writeString(this.media);
    }
}
