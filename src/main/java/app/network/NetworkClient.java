package app.network;

import android.content.Context;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.Executor;

import app.network.request.RequestBuilder;
import app.network.request.RequestMarker;
import okhttp3.Dns;

/**
 * Interface for low-level HTTP communication.
 */
public interface NetworkClient {

    /**
     * Initializes the client.
     *
     * @param context          the Android context
     * @param baseUrl          the base endpoint for network communication
     * @param dns              the DNS resolver to use for hostname lookup
     * @param connectionConfig the connection configurations
     */
    void setup(Context context,
               String baseUrl,
               Dns dns,
               List<ConnectionConfig> connectionConfig);

    /**
     * Executes the given {@link RequestBuilder} with the provided {@link Callback2}.
     *
     * @param request  the request builder
     * @param callback the callback
     */
    void execute(RequestBuilder request,
                 Callback2 callback);

    /**
     * Opens a connection to the specified URL.
     *
     * @param url the URL to open the connection to
     * @return an instance of {@link URLConnection} for the given URL
     */
    URLConnection openConnection(URL url);

    /**
     * Sets the {@link Executor} instance together with a {@link RequestMarker}.
     *
     * @param executor      the executor to be used
     * @param requestMarker the request marker
     */
    void setExecutor(Executor executor, RequestMarker requestMarker);

    /**
     * Takes the same four arguments as setup, so each call supplies the full configuration, not
     * only what changed.
     */
    void refresh(Context context,
                 String baseUrl,
                 Dns dns,
                 List<ConnectionConfig> connectionConfig);

}
