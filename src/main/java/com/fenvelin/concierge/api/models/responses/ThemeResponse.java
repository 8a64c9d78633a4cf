/*
 * Read-only holder for a theme payload: each of its fifteen private fields is bound by
 * @SerializedName to a JSON key of the same spelling. Nothing in the class assigns them, so values
 * arrive only through Gson's reflective field writes and leave through plain getters.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThemeResponse {

    @Expose
    @SerializedName("imgGeocerca")
    private Boolean imgGeocerca;

    @Expose
    @SerializedName("panic_text")
    private String panic_text;

    /**
     * Assets come as pairs of strings for the _2x and _3x suffixes, and each is independent, so
     * one may be present while its partner is null.
     */
    @Expose
    @SerializedName("login_icon_2x")
    private String login_icon_2x;

    @Expose
    @SerializedName("login_icon_3x")
    private String login_icon_3x;

    @Expose
    @SerializedName("home_icon_2x")
    private String home_icon_2x;

    @Expose
    @SerializedName("home_icon_3x")
    private String home_icon_3x;

    @Expose
    @SerializedName("chat_icon_2x")
    private String chat_icon_2x;

    @Expose
    @SerializedName("chat_icon_3x")
    private String chat_icon_3x;

    @Expose
    @SerializedName("splash_icon_2x")
    private String splash_icon_2x;

    @Expose
    @SerializedName("splash_icon_3x")
    private String splash_icon_3x;

    @Expose
    @SerializedName("login_footer_2x")
    private String login_footer_2x;

    @Expose
    @SerializedName("login_footer_3x")
    private String login_footer_3x;

    /**
     * Colors are kept as raw strings and not parsed here, so a malformed value fails only where a
     * caller converts it.
     */
    @Expose
    @SerializedName("primaryColor")
    private String primaryColor;

    @Expose
    @SerializedName("secondaryColor")
    private String secondaryColor;

    @Expose
    @SerializedName("thirdColor")
    private String thirdColor;

    public ThemeResponse(){}

    public String getChat_icon_2x() {
        return chat_icon_2x;
    }

    public String getChat_icon_3x() {
        return chat_icon_3x;
    }

    public String getHome_icon_2x() {
        return home_icon_2x;
    }

    public String getHome_icon_3x() {
        return home_icon_3x;
    }

    /**
     * Returns the boxed value as stored; unboxing it into a boolean throws NullPointerException
     * when the JSON lacked imgGeocerca.
     */
    public Boolean getImgGeocerca() {
        return imgGeocerca;
    }

    public String getLogin_footer_2x() {
        return login_footer_2x;
    }

    public String getLogin_footer_3x() {
        return login_footer_3x;
    }

    public String getLogin_icon_2x() {
        return login_icon_2x;
    }

    public String getLogin_icon_3x() {
        return login_icon_3x;
    }

    public String getPanic_text() {
        return panic_text;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getSplash_icon_2x() {
        return splash_icon_2x;
    }

    public String getSplash_icon_3x() {
        return splash_icon_3x;
    }

    public String getThirdColor() {
        return thirdColor;
    }

}
