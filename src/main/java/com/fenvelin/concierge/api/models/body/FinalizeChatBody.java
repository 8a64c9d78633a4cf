package com.fenvelin.concierge.api.models.body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that closes the chat sessions of a phone number.
 */
public class FinalizeChatBody {

    @Expose
    @SerializedName("telefono")
    private String telefono;

    public FinalizeChatBody(String telefono) {
        this.telefono = telefono;
    }
}
