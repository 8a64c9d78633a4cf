package app.network;

import java.util.Set;

/**
 * Configuration container holding a set of pins.
 */
public class ConnectionConfig {

    /**
     * The pins of this configuration.
     */
    public Set<byte[]> pins;

    // The schema argument is not stored.
    public ConnectionConfig(String schema) {
    }
}
