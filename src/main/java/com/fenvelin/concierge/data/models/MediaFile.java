/*
 * Describes a media file: its location (uri), size and kind, plus a data string and a MIME-style
 * mediaType, the two fields exposed to Gson. The int type chosen at construction drives
 * setMediaType(int), which fills mediaType, ext and keekFile, and getTypeAsStringRes, which picks
 * a label string. The Parcel carries data, mediaType, uri, type, size and ext in that order.
 * selected and keekFile are not written, so they read back as false.
 */
package com.fenvelin.concierge.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fenvelin.serviciosmunicipales.R;

public class MediaFile implements Parcelable {
    @Expose
    @SerializedName("data")
    private String data;
    @Expose
    @SerializedName("mediaType")
    private String mediaType;
    private String uri;
    private String ext;
    private long size;
    private int type;
    private Boolean selected = false;
    private boolean keekFile = false;
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_GALLERY = 3;

    public static final Parcelable.Creator<MediaFile> CREATOR = new Parcelable.Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel source) {
            return new MediaFile(source);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    public MediaFile(String uri, int mediaType, long size) {
        this.uri = uri;
        this.type = mediaType;
        this.size = size;
        // Derives mediaType, ext and keekFile from the type. A value outside the four TYPE_
        // constants leaves mediaType and ext null and keekFile false.
        setMediaType(mediaType);
    }

    protected MediaFile(Parcel in) {
        this.data = in.readString();
        this.mediaType = in.readString();
        this.uri = in.readString();
        this.type = in.readInt();
        this.size = in.readLong();
        this.ext = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getData() {
        return data;
    }

    public String getExt() {
        return ext;
    }

    public String getMediaType() {
        return mediaType;
    }

    public Boolean getSelected() {
        return selected;
    }

    public long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    /**
     * Gallery shares the photo label and any other value falls back to all_space; for example,
     * type 2 gives R.string.all_audio.
     */
    public int getTypeAsStringRes() {
        switch (this.type) {
            case TYPE_PHOTO:
                return R.string.all_photo;
            case TYPE_VIDEO:
                return R.string.all_video;
            case TYPE_AUDIO:
                return R.string.all_audio;
            case TYPE_GALLERY:
                return R.string.all_photo;
        }
        return R.string.all_space;
    }

    public String getUri() {
        return uri;
    }

    public boolean isKeekFile() {
        return keekFile;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Changes only the derived fields, not type. Video and audio both get the mp4 extension and
     * differ only in the mediaType prefix. Photo sets keekFile and then falls into the gallery
     * branch, while gallery itself leaves keekFile unchanged. For example, TYPE_GALLERY gives
     * "data:image/jpeg" and "jpeg".
     */
    public void setMediaType(int mediaType) {
        switch (mediaType) {
            case TYPE_VIDEO:
                this.mediaType = "data:video/mp4";
                this.keekFile = true;
                setExt("mp4");
                break;
            case TYPE_AUDIO:
                this.mediaType = "data:audio/mp4";
                this.keekFile = true;
                setExt("mp4");
                break;
            case TYPE_PHOTO:
                this.keekFile = true;
                // falls through: a photo is stored as a jpeg like a gallery image
            case TYPE_GALLERY:
                this.mediaType = "data:image/jpeg";
                setExt("jpeg");
                break;
        }
    }

    /**
     * Stores any string as given, with no link to type or ext.
     */
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Updates only type; mediaType and ext keep their old values, so switching the kind also takes
     * a call to setMediaType(int).
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.data);
        dest.writeString(this.mediaType);
        dest.writeString(this.uri);
        dest.writeInt(this.type);
        dest.writeLong(this.size);
        dest.writeString(this.ext);
    }
}
