/*
 * Immutable value naming one way to reach an Address2: the proxy to go through and the resolved
 * socket address to connect to. The constructor rejects null for each of the three parts, so
 * equals, hashCode and requiresTunnel can use them without checks.
 */
package app.net.route;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * A specific route used by a connection.
 */
public final class Route {
    final Address2 address;
    final Proxy proxy;
    final InetSocketAddress socketAddress;

    public Route(Address2 address, Proxy proxy, InetSocketAddress socketAddress) {
        if (address == null) {
            throw new NullPointerException("address == null");
        }
        if (proxy == null) {
            throw new NullPointerException("proxy == null");
        }
        if (socketAddress == null) {
            throw new NullPointerException("inetSocketAddress == null");
        }
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    public Address2 getAddress() {
        return address;
    }

    /**
     * Returns the {@link Proxy} of this route.
     */
    public Proxy getProxy() {
        return proxy;
    }

    /**
     * Returns the socket address to connect to.
     */
    public InetSocketAddress getSocketAddress() {
        return socketAddress;
    }

    /**
     * Returns true if this route tunnels HTTPS through an HTTP proxy.
     */
    public boolean requiresTunnel() {
        // A non-null SSL socket factory on the address marks the target as HTTPS. Only an HTTP
        // proxy then needs a tunnel; DIRECT and SOCKS routes do not.
        return address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Route
                && address.equals(((Route) obj).address)
                && proxy.equals(((Route) obj).proxy)
                && socketAddress.equals(((Route) obj).socketAddress);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal routes always hash alike.
        int result = 17;
        result = 31 * result + address.hashCode();
        result = 31 * result + proxy.hashCode();
        result = 31 * result + socketAddress.hashCode();
        return result;
    }
}
