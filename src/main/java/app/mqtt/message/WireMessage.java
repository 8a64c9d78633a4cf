package app.mqtt.message;

/**
 * An MQTT control packet; type is its packet type code.
 */
public abstract class WireMessage {
    protected final int type;

    protected WireMessage(int type) {
        this.type = type;
    }
}
