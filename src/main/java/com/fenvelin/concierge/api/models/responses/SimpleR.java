/*
 * Decodes only the codigo and mensaje keys into an int code and a message, without the resultado
 * field that SimpleResponse also carries; code is 0 when the key is absent.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleR {
    public static final String TAG = SimpleR.class.getSimpleName();

    @Expose
    @SerializedName("codigo")
    private int code;
    @Expose
    @SerializedName("mensaje")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
