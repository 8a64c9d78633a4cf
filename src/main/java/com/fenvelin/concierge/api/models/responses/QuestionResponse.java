/*
 * Models a reply whose resultado object decodes into a DynamicQuestion, with codigo as text and
 * mensaje as the message. Only dynamicQuestion has a field name that differs from its JSON key,
 * resultado. All three fields have setters, so code can build or adjust a reply itself.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionResponse {


    @Expose
    @SerializedName("codigo")
    private String codigo;
    @Expose
    @SerializedName("resultado")
    private DynamicQuestion dynamicQuestion;
    @Expose
    @SerializedName("mensaje")
    private String mensaje;


    public String getCodigo() {
        return codigo;
    }

    public DynamicQuestion getDynamicQuestion() {
        return dynamicQuestion;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDynamicQuestion(DynamicQuestion dynamicQuestion) {
        this.dynamicQuestion = dynamicQuestion;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
}
