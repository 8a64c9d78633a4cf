/*
 * Contract for opening a TLS or plain HTTP connection to a Target through a given Proxy; either
 * call may throw UnknownHostException.
 */
package app.net.route;

import java.net.Proxy;
import java.net.UnknownHostException;

public interface SocketOpener {
    Connection2 openTlsSocket(final Proxy proxy, final Target host) throws UnknownHostException;

    Connection2 openHttpSocket(final Proxy proxy, final Target host) throws UnknownHostException;
}
