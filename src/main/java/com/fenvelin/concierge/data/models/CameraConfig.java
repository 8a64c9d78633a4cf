/*
 * Mutable settings record for a camera with twenty-two private fields, each paired with one plain
 * getter and one plain setter. It has only the default constructor and no annotations, so a fresh
 * instance holds null strings, zero ints and false booleans until its setters are called.
 */
package com.fenvelin.concierge.data.models;

public class CameraConfig {

    /**
     * Field names use underscores and the accessors keep them, so any reflective mapper that
     * matches by field name needs source keys spelled the same way.
     */
    private String mac;
    private String sw_ver;
    /**
     * mcu_ver is an int while sw_ver and upg_ver are strings, so these versions cannot be compared
     * with each other directly.
     */
    private int mcu_ver;
    private String upg_ver;
    /**
     * sd_stat, sd_total and sd_used are independent ints; nothing keeps sd_used at or below
     * sd_total, so free space computed as sd_total minus sd_used can come out negative.
     */
    private int sd_stat;
    private int sd_total;
    private int sd_used;
    private int rec_state;
    private int rec_on;
    private int device_mode;
    private int intercom_volume;
    private int ring_volume;
    /**
     * pir_on is an int, like rec_on, whereas led_on is a boolean, so each on/off check must follow
     * its own field's type.
     */
    private int pir_on;
    private String tz;
    private int function_flag;
    private int flip_angle;
    private boolean led_on;
    private int light_sensitivity;
    private int anti_freq;
    private int scene;
    /**
     * low_power_mode (boolean) and lowpower_push (int) differ in spelling as well as type; their
     * accessors are isLow_power_mode and getLowpower_push.
     */
    private boolean low_power_mode;
    private int lowpower_push;

    public int getAnti_freq() {
        return anti_freq;
    }

    public int getDevice_mode() {
        return device_mode;
    }

    public int getFlip_angle() {
        return flip_angle;
    }

    public int getFunction_flag() {
        return function_flag;
    }

    public int getIntercom_volume() {
        return intercom_volume;
    }

    public int getLight_sensitivity() {
        return light_sensitivity;
    }

    public int getLowpower_push() {
        return lowpower_push;
    }

    public String getMac() {
        return mac;
    }

    public int getMcu_ver() {
        return mcu_ver;
    }

    public int getPir_on() {
        return pir_on;
    }

    public int getRec_on() {
        return rec_on;
    }

    public int getRec_state() {
        return rec_state;
    }

    public int getRing_volume() {
        return ring_volume;
    }

    public int getScene() {
        return scene;
    }

    public int getSd_stat() {
        return sd_stat;
    }

    public int getSd_total() {
        return sd_total;
    }

    public int getSd_used() {
        return sd_used;
    }

    public String getSw_ver() {
        return sw_ver;
    }

    public String getTz() {
        return tz;
    }

    public String getUpg_ver() {
        return upg_ver;
    }

    public boolean isLed_on() {
        return led_on;
    }

    public boolean isLow_power_mode() {
        return low_power_mode;
    }

    /**
     * Each setter stores its argument as given, with no range check and no change notification.
     */
    public void setAnti_freq(int anti_freq) {
        this.anti_freq = anti_freq;
    }

    public void setDevice_mode(int device_mode) {
        this.device_mode = device_mode;
    }

    public void setFlip_angle(int flip_angle) {
        this.flip_angle = flip_angle;
    }

    public void setFunction_flag(int function_flag) {
        this.function_flag = function_flag;
    }

    public void setIntercom_volume(int intercom_volume) {
        this.intercom_volume = intercom_volume;
    }

    public void setLed_on(boolean led_on) {
        this.led_on = led_on;
    }

    public void setLight_sensitivity(int light_sensitivity) {
        this.light_sensitivity = light_sensitivity;
    }

    public void setLow_power_mode(boolean low_power_mode) {
        this.low_power_mode = low_power_mode;
    }

    public void setLowpower_push(int lowpower_push) {
        this.lowpower_push = lowpower_push;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMcu_ver(int mcu_ver) {
        this.mcu_ver = mcu_ver;
    }

    public void setPir_on(int pir_on) {
        this.pir_on = pir_on;
    }

    public void setRec_on(int rec_on) {
        this.rec_on = rec_on;
    }

    public void setRec_state(int rec_state) {
        this.rec_state = rec_state;
    }

    public void setRing_volume(int ring_volume) {
        this.ring_volume = ring_volume;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSd_stat(int sd_stat) {
        this.sd_stat = sd_stat;
    }

    public void setSd_total(int sd_total) {
        this.sd_total = sd_total;
    }

    public void setSd_used(int sd_used) {
        this.sd_used = sd_used;
    }

    public void setSw_ver(String sw_ver) {
        this.sw_ver = sw_ver;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public void setUpg_ver(String upg_ver) {
        this.upg_ver = upg_ver;
    }
}
