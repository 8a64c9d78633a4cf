/*
 * Adds the idChat and idInfo strings to the fields of SimpleResponse, with getters but no setters.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatRestResponse extends SimpleResponse {

    public static final String TAG = ChatRestResponse.class.getSimpleName();
    @Expose
    @SerializedName("idChat")
    private String idChat;

    @Expose
    @SerializedName("idInfo")
    private String idInfo;

    public String getIdChat() {
        return idChat;
    }

    public String getIdInfo() {
        return idInfo;
    }

    /**
     * Prints only this class's two fields, so idChat "a1" with idInfo null gives
     * ChatRestResponse{idChat='a1', idInfo='null'}.
     */
    @Override
    public String toString() {
        return "ChatRestResponse{" +
                "idChat='" + idChat + '\'' +
                ", idInfo='" + idInfo + '\'' +
                '}';
    }
}
