/*
 * Wraps the phone number of one contact so Gson can read it from JSON and Android can pass it
 * between components as a Parcelable.
 */
package com.fenvelin.concierge.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member of a contact group; only its phone number is used, to alert it.
 */
public class Contact implements Parcelable {

    @Expose
    @SerializedName("phone")
    private String phone;

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the phone is written, so createFromParcel reads back exactly one string; a field
        // added here must be read there in the same order.
        dest.writeString(phone);
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            Contact contact = new Contact();
            contact.phone = in.readString();
            return contact;
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
