/*
 * Declares a fluent builder contract in which each setter returns a RequestBuilder so calls can be
 * chained; NetworkClient.execute receives one of these.
 */
package app.network.request;

import java.util.Map;

public abstract class RequestBuilder {

    public abstract RequestBuilder setTag(String tag);

    public abstract RequestBuilder setHeaders(Map<String, String> headers);

    public abstract RequestBuilder setBody(byte[] body);

    public abstract RequestBuilder setUrl(String url);

    public abstract RequestBuilder setMediaType(String mediaType);

    public abstract RequestBuilder setUserAgent(String userAgent);
}
