/*
 * Event type whose constructor accepts a connectivity flag but keeps no field for it.
 */
package app.event;

public class BooleanEvent {
    public BooleanEvent(boolean isConnected) {
    }
}
