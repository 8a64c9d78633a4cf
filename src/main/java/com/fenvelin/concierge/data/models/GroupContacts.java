/*
 * Holds a contact group (id, name, member list and image) that Gson maps from JSON and Android
 * passes as a Parcelable. The Parcel carries the id, name, contacts and image in that order, and
 * the contacts list is written and rebuilt through Contact.CREATOR. selectGroup is not parcelled,
 * but its initializer runs in every constructor, so a group comes back from a Parcel unselected
 * whatever it was before.
 */
package com.fenvelin.concierge.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupContacts implements Parcelable {
    public static final Parcelable.Creator<GroupContacts> CREATOR = new Parcelable.Creator<GroupContacts>() {
        @Override
        public GroupContacts createFromParcel(Parcel source) {
            return new GroupContacts(source);
        }

        @Override
        public GroupContacts[] newArray(int size) {
            return new GroupContacts[size];
        }
    };
    @Expose
    @SerializedName("idGContactos")
    private int idGContacts;
    @Expose
    @SerializedName("nombreGContactos")
    private String nameGGContacts;
    @Expose
    @SerializedName("listaContactos")
    private ArrayList<Contact> listContacts;
    @Expose
    @SerializedName("imagenGContactos")
    private String imageGGContacts;
    /**
     * Boxed Boolean that starts as false; setSelectGroup can still set it to null.
     */
    @Expose
    @SerializedName("selectGroup")
    private Boolean selectGroup = false;

    public GroupContacts(int idGContacts, String nameGGContact, ArrayList<Contact> listContacts,
                         String imageGGContacts) {
        this.idGContacts = idGContacts;
        this.nameGGContacts = nameGGContact;
        this.listContacts = listContacts;
        this.imageGGContacts = imageGGContacts;
    }

    protected GroupContacts(Parcel in) {
        this.idGContacts = in.readInt();
        this.nameGGContacts = in.readString();
        // createTypedArrayList returns null when a null list was written, so listContacts can be
        // null after a round trip.
        this.listContacts = in.createTypedArrayList(Contact.CREATOR);
        this.imageGGContacts = in.readString();
    }

    /**
     * A non-empty list replaces the held reference without copying it, so later changes the caller
     * makes show here. A null or empty argument instead clears the list currently held, which also
     * empties it for anyone sharing that list, for example a list obtained from getListContacts.
     */
    public void addListContacts(ArrayList<Contact> listContacts) {
        if (listContacts != null && listContacts.size() != 0) {
            this.listContacts = listContacts;
        } else {
            this.listContacts.clear();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIdGContacts() {
        return idGContacts;
    }

    public String getImageGGContacts() {
        return imageGGContacts;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Contact> getListContacts() {
        return listContacts;
    }

    public String getNameGGContacts() {
        return nameGGContacts;
    }

    public Boolean getSelectGroup() {
        return selectGroup;
    }

    public void setIdGContacts(int idGContacts) {
        this.idGContacts = idGContacts;
    }

    public void setImageGGContacts(String imageGGContacts) {
        this.imageGGContacts = imageGGContacts;
    }

    public void setNameGGContacts(String nameGGContact) {
        this.nameGGContacts = nameGGContact;
    }

    public void setSelectGroup(Boolean selectGroup) {
        this.selectGroup = selectGroup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idGContacts);
        dest.writeString(this.nameGGContacts);
        dest.writeTypedList(this.listContacts);
        dest.writeString(this.imageGGContacts);
    }
}
