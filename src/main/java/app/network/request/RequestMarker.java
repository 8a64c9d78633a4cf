package app.network.request;

/**
 * Marker interface passed to {@link app.network.NetworkClient#setExecutor}.
 */
public interface RequestMarker {
}
