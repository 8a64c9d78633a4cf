package app.net.route;

/**
 * A connection opened by a SocketOpener.
 */
public final class Connection2 {
}
