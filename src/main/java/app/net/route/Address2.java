package app.net.route;

import javax.net.ssl.SSLSocketFactory;

/**
 * Where a route leads; the socket factory is null for plain HTTP.
 */
public final class Address2 {
    SSLSocketFactory sslSocketFactory;
}
