package app.sdk.kit.mqtt.client.internal;

/**
 * The transport an MQTT client talks over.
 */
public interface NetworkConnection {
}
