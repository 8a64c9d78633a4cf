package app.sdk.kit.mqtt.client;

/**
 * The MQTT client a socket is created for.
 */
public class ClientConnection {
}
