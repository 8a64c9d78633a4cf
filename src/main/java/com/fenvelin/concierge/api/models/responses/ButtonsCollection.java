/*
 * Holds a list of Buttons entries read from the JSON key resultado, on top of whatever the parent
 * SimpleR class carries. Each entry has an id, a btnKey value, a name, two flags, hardware and
 * model types, a ciudadanoId, an optional battery level and a connection status. The two-argument
 * constructor builds an entry by hand with only a name and a connection status.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ButtonsCollection extends SimpleR {

    /**
     * An int of the same type as statusConnect, and the class itself never reads it, so any use of
     * it lies with callers.
     */
    public static final int STAT_RECONNECT = 100;
    @Expose
    @SerializedName("resultado")
    private ArrayList<Buttons> buttons;

    public ArrayList<Buttons> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<Buttons> buttons) {
        this.buttons = buttons;
    }

    public static class Buttons{

        @Expose
        @SerializedName("id")
        private int id;

        /**
         * The JSON key btnKey is stored in a field named address and read back through getAddress
         * and setAddress.
         */
        @Expose
        @SerializedName("btnKey")
        private String address;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("status")
        private boolean status;

        @Expose
        @SerializedName("buttonService")
        private boolean buttonService;

        @Expose
        @SerializedName("hwType")
        private String hwType;

        @Expose
        @SerializedName("modelType")
        private String modelType;

        @Expose
        @SerializedName("ciudadanoId")
        private int ciudadanoId;

        /**
         * Boxed Integer, so it is null when the key is absent, unlike the int fields, which fall
         * back to 0.
         */
        @Expose
        @SerializedName("batteryLevel")
        private Integer batteryLevel;

        @Expose
        private int statusConnect;

        public Buttons() {
        }

        /**
         * Leaves id and ciudadanoId at 0, both flags false, and address, hwType, modelType and
         * batteryLevel null.
         */
        public Buttons(String name, int statusConnect) {
            this.name = name;
            this.statusConnect = statusConnect;
        }

        public String getAddress() {
            return address;
        }

        public Integer getBatteryLevel() {
            return batteryLevel;
        }

        public int getCiudadanoId() {
            return ciudadanoId;
        }

        public String getHwType() {
            return hwType;
        }

        public int getId() {
            return id;
        }

        public String getModelType() {
            return modelType;
        }

        public String getName() {
            return name;
        }

        public int getStatusConnect() {
            return statusConnect;
        }

        public boolean isButtonService() {
            return buttonService;
        }

        public boolean isStatus() {
            return status;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBatteryLevel(Integer batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

        public void setButtonService(boolean buttonService) {
            this.buttonService = buttonService;
        }

        public void setCiudadanoId(int ciudadanoId) {
            this.ciudadanoId = ciudadanoId;
        }

        public void setHwType(String hwType) {
            this.hwType = hwType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setModelType(String modelType) {
            this.modelType = modelType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setStatusConnect(int statusConnect) {
            this.statusConnect = statusConnect;
        }
    }
}
