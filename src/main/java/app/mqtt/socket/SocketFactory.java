package app.mqtt.socket;

import app.sdk.kit.mqtt.client.ClientConnection;
import app.sdk.kit.mqtt.client.ClientException;
import app.sdk.kit.mqtt.client.internal.NetworkConnection;

import java.net.URI;
import java.util.Set;

/** The SocketFactory is a factory for creating sockets for the client. */
public interface SocketFactory {
    /**
     * Create a socket
     *
     * @param serverURI URI for the connection attempt
     * @param mqttClient the client the socket is created for
     * @param clientID the ID for the client making the connection attempt
     * @return the socket to use for the connection attempt
     * @throws ClientException if there is a problem
     */
    NetworkConnection createSocket(URI serverURI, ClientConnection mqttClient, String clientID) throws ClientException;

    /**
     * Scheme names handled
     *
     * @return supported scheme names
     */
    Set<String> getSchemes();
}
