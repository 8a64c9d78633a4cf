/*
 * WireMessage subtype whose constructor passes the byte value 14 to WireMessage.
 */
package app.mqtt.message;

/** A disconnect message */
public class DisconnectMessage extends WireMessage {
    public DisconnectMessage() {
        super((byte) 14);
    }
}
