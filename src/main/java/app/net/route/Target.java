package app.net.route;

/**
 * The host a SocketOpener connects to.
 */
public final class Target {
}
