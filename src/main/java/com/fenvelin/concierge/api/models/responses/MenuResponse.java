/*
 * Read-only set of feature switches and one contact count parsed from JSON, with one getter per
 * field. A missing boolean key parses as false, so an absent switch reads the same as a disabled
 * feature. A missing numContactos gives 0.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuResponse {

    @Expose
    @SerializedName("notificacionesDisponible")
    private boolean notificacionesDisponible;

    @Expose
    @SerializedName("panicoDisponible")
    private boolean panicoDisponible;

    @Expose
    @SerializedName("emergenciasDisponible")
    private boolean emergenciasDisponible;

    @Expose
    @SerializedName("botonPersonalDisponible")
    private boolean botonPersonalDisponible;

    @Expose
    @SerializedName("botonFisicoDisponible")
    private boolean botonFisicoDisponible;

    @Expose
    @SerializedName("vecindarioDisponible")
    private boolean vecindarioDisponible;

    @Expose
    @SerializedName("directorioDisponible")
    private boolean directorioDisponible;

    @Expose
    @SerializedName("ayudaDisponible")
    private boolean ayudaDisponible;

    @Expose
    @SerializedName("chatDisponible")
    private boolean chatDisponible;

    @Expose
    @SerializedName("multiIdiomaDisponible")
    private boolean multiIdiomaDisponible;

    /**
     * Note the plural key "cuestionariosDisponibles", unlike the singular "...Disponible" keys
     * around it. The annotation must match this JSON spelling exactly.
     */
    @Expose
    @SerializedName("cuestionariosDisponibles")
    private boolean cuestionariosDisponibles;

    /**
     * This is the only English key in the set, and its getter is isEnableTracking.
     */
    @Expose
    @SerializedName("enableTracking")
    private boolean enableTracking;

    /**
     * This plain int is taken as sent with no range check here, so zero or negative values reach
     * callers unchanged.
     */
    @Expose
    @SerializedName("numContactos")
    private int numContactos;

    public boolean isNotificacionesDisponible() {
        return notificacionesDisponible;
    }

    public boolean isPanicoDisponible() {
        return panicoDisponible;
    }

    public boolean isEmergenciasDisponible() {
        return emergenciasDisponible;
    }

    public boolean isBotonPersonalDisponible() {
        return botonPersonalDisponible;
    }

    public boolean isBotonFisicoDisponible() {
        return botonFisicoDisponible;
    }

    public boolean isVecindarioDisponible() {
        return vecindarioDisponible;
    }

    public boolean isDirectorioDisponible() {
        return directorioDisponible;
    }

    public boolean isAyudaDisponible() {
        return ayudaDisponible;
    }

    public boolean isChatDisponible() {
        return chatDisponible;
    }

    public boolean isCuestionariosDisponibles() {
        return cuestionariosDisponibles;
    }

    public boolean isMultiIdiomaDisponible() {
        return multiIdiomaDisponible;
    }

    public boolean isEnableTracking() {
        return enableTracking;
    }

    public int getNumContactos() {
        return numContactos;
    }
}
