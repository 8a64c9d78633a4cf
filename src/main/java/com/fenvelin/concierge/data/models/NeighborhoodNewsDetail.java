/*
 * Mutable holder for a news item: ids for the corporation, emergency subtype, user and news, int
 * image and title values, a description, date text, a latitude and a list of photo strings. Only
 * the default constructor exists, so each field stays null, 0 or 0.0 until its setter runs. It is
 * neither Parcelable nor annotated for Gson.
 */
package com.fenvelin.concierge.data.models;

import java.util.ArrayList;

public class NeighborhoodNewsDetail {

    private String idCorportation;
    private String idEmergencySubtype;
    private String idUser;
    private int image;
    private int idNews;
    private int title;
    private String desc;
    private double latitude;
    private String date;
    private ArrayList<String> photos;

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getIdCorportation() {
        return idCorportation;
    }

    public String getIdEmergencySubtype() {
        return idEmergencySubtype;
    }

    public int getIdNews() {
        return idNews;
    }

    public String getIdUser() {
        return idUser;
    }

    public int getImage() {
        return image;
    }

    public double getLatitude() {
        return latitude;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public int getTitle() {
        return title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIdCorportation(String idCorportation) {
        this.idCorportation = idCorportation;
    }

    public void setIdEmergencySubtype(String idEmergencySubtype) {
        this.idEmergencySubtype = idEmergencySubtype;
    }

    public void setIdNews(int idNews) {
        this.idNews = idNews;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * The list is stored and later returned by reference, so changes made through getPhotos or
     * through the caller's original list are shared.
     */
    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
