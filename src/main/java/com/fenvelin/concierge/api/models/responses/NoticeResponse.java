/*
 * Models a reply whose resultado is one notice rather than a list, reusing
 * NoticeListResponse.NoticeList so that single and listed notices decode with the same keys;
 * codigo and mensaje carry the status and the text.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeResponse {
    @Expose
    @SerializedName("codigo")
    private int code;
    @Expose
    @SerializedName("mensaje")
    private String message;
    @Expose
    @SerializedName("resultado")
    private NoticeListResponse.NoticeList resultado;


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public NoticeListResponse.NoticeList getResultado() {
        return resultado;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultado(NoticeListResponse.NoticeList resultado) {
        this.resultado = resultado;
    }


}
