/*
 * Abstract WireMessage subtype whose no-argument constructor passes 0 to WireMessage.
 */
package app.mqtt.message;

public abstract class AbstractMessage extends WireMessage {
    protected AbstractMessage() {
        super(0);
    }
}
