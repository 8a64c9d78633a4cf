package app.sdk.kit.mqtt.client;

/**
 * A failure of the MQTT client.
 */
public class ClientException extends Exception {
}
