package info.mqtt.android.service;

/** Stand-in for the MQTT Android service's Ack (info.mqtt.android:paho-mqtt-android): how received messages are acknowledged. */
public enum Ack {
    AUTO_ACK
}
