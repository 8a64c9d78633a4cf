package app.network;

/**
 * Provides access to a {@link NetworkClient} instance.
 *
 * @see NetworkClient
 */
public interface ClientProvider {

    /**
     * Returns the {@link NetworkClient} of this provider.
     *
     * @return the network client instance
     */
    NetworkClient getClient();
}
