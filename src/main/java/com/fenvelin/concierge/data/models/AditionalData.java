/*
 * Wraps one NameValuePairs under the JSON key nameValuePairs and makes it Parcelable:
 * writeToParcel stores that single field with writeParcelable, and the Parcel constructor, reached
 * through CREATOR, restores it with readParcelable.
 */
package com.fenvelin.concierge.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AditionalData implements Parcelable {

    @Expose
    @SerializedName("nameValuePairs")
    private NameValuePairs nameValuePairs;

    public AditionalData() {
    }

    public AditionalData(NameValuePairs nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order; a null field round-trips as
     * null.
     */
    protected AditionalData(Parcel in) {
        nameValuePairs = in.readParcelable(NameValuePairs.class.getClassLoader());
    }

    public static final Creator<AditionalData> CREATOR = new Creator<AditionalData>() {
        @Override
        public AditionalData createFromParcel(Parcel in) {
            return new AditionalData(in);
        }

        @Override
        public AditionalData[] newArray(int size) {
            return new AditionalData[size];
        }
    };

    public NameValuePairs getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairs nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(nameValuePairs, flags);
    }
}
