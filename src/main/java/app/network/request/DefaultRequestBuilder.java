/*
 * Implements every RequestBuilder setter, plus an extra setExecutor, as a call that stores nothing
 * and returns the same instance, so chained calls run but leave no state on the builder.
 */
package app.network.request;

import java.util.Map;
import java.util.concurrent.Executor;

public class DefaultRequestBuilder extends RequestBuilder {

    @Override
    public RequestBuilder setTag(String tag) {
        return this;
    }

    @Override
    public RequestBuilder setHeaders(Map<String, String> headers) {
        return this;
    }

    public RequestBuilder setExecutor(Executor executor) {
        return this;
    }

    @Override
    public RequestBuilder setBody(byte[] bytes) {
        return this;
    }

    @Override
    public RequestBuilder setUrl(String url) {
        return this;
    }

    @Override
    public RequestBuilder setMediaType(String mediaType) {
        return this;
    }

    @Override
    public RequestBuilder setUserAgent(String userAgent) {
        return this;
    }

}
