/*
 * Plain holder for a Bluetooth device's name, model type and address, filled either by the
 * three-argument constructor or by the setters after the empty one. It has no equals, so two
 * instances with the same address are still distinct objects.
 */
package com.fenvelin.concierge.data.models;

public class DeviceBluetooth {
    private String name;
    private String modelType;
    private String address;

    public DeviceBluetooth() {
    }

    public DeviceBluetooth(String name, String modelType, String address) {
        this.name = name;
        this.modelType = modelType;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getModelType() {
        return modelType;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
