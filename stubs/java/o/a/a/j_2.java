package o.a.a;

import java.util.Map;

import o.a.a.m.n_2;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the STOMP client library's entry point (ua.naiksoftware:StompProtocolAndroid's
 * Stomp, minified as o.a.a.j_2), which is not served: Stomp.over(provider, url, headers, client).
 */
public class j_2 {
    /** Stomp.ConnectionProvider: the WebSocket implementation to use; OkHttp's is the one here. */
    public enum a_2 {
        OKHTTP
    }

    public static n_2 a(a_2 provider, String uri, Map<String, String> connectHttpHeaders, OkHttpClient okHttpClient) {
        return new n_2(uri, connectHttpHeaders, okHttpClient);
    }
}
