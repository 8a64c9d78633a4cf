/*
 * Sends an ApiRequest to the gateway and turns the JSON answer into a NetworkResult. send with a
 * class returns a Dispatcher2, going through QuicBusiness when QuicUtils reports QUIC on and
 * through fallback otherwise; send with a callback works on the business executor and reports to
 * the callback. Both the callback path and fallback rely on execute, which builds the OkHttp
 * request, runs it synchronously, decrypts answers of versions "0.0.2" and "3" and parses the
 * JSON. Failures surface as code "102" when the JSON does not parse and "101" with the message for
 * any other exception.
 */
package app.quic;

import app.api.time.Callback;
import app.device.info.DigestHelper;
import app.device.info.Logger;
import app.json.ApiException;
import app.json.JsonUtils;
import app.network.QuicUtils;
import app.network.crypto.AesCtrCipher;
import app.network.crypto.JsonHelper;
import app.network.okhttp.BusinessRequestFactory;
import app.network.okhttp.NetworkExecutorManager;
import c.k.c.a.e.dispatch.Dispatcher2;
import c.k.c.a.e.network.NetworkResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Sends ApiRequests over QUIC when it is enabled, otherwise (and as QUIC's fallback) over the
 * SDK's OkHttp client.
 */
public class BaseRequestClient {

    public <T> Dispatcher2<T> send(ApiRequest request, Class<T> clazz) {
        if (QuicUtils.isQuicEnabled()) {
            return new QuicBusiness().syncRequest(request, NetworkExecutorManager.getNetworkExecutor(), clazz, this);
        }
        return fallback(request, clazz);
    }

    /**
     * Sends on the business executor and hands the named field of the answer to the callback.
     */
    public <T> void send(final ApiRequest request, final Class<T> clazz, final String field, final Callback<T> callback) {
        NetworkExecutorManager.getBusinessExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute blocks until the answer arrives, which is why this body runs on the
                    // business executor and not on the caller's thread.
                    NetworkResult result = execute(request);
                    if (result.isSuccess()) {
                        T value = JsonHelper.parseField(result, clazz, field);
                        // isSuccess is checked again after parseField, since JsonHelper records a
                        // parse failure in the result, as reportError notes, turning a success
                        // into a failure.
                        if (result.isSuccess()) {
                            callback.onSuccess(value);
                            return;
                        }
                    }
                    // On failure the url and domain fields carry the error code and message, the
                    // same layout reportError builds.
                    callback.onFailure(result.getUrl(), result.getDomain());
                } catch (ApiException e) {
                    callback.onFailure("102", "json error");
                } catch (Exception e) {
                    callback.onFailure("101", e.getMessage());
                }
            }
        });
    }

    /**
     * Sends over OkHttp on the calling thread.
     */
    public <T> Dispatcher2<T> fallback(ApiRequest request, Class<T> clazz) {
        Dispatcher2<T> dispatcher = new Dispatcher2<>();
        // Listeners get the api name first, then the parsed value when there is one, then the
        // result itself, in that order.
        dispatcher.dispatch(request.getApiName());
        try {
            NetworkResult result = execute(request);
            if (result.isSuccess()) {
                T value = JsonHelper.parseField(result, clazz, null);
                // A null value is skipped, but the result is still dispatched below so listeners
                // always learn the outcome.
                if (value != null) {
                    dispatcher.dispatch(value);
                }
            }
            dispatcher.dispatch(result);
        } catch (ApiException e) {
            reportError(dispatcher, "102", "json error");
        } catch (Exception e) {
            reportError(dispatcher, "101", e.getMessage());
        }
        return dispatcher;
    }

    NetworkResult execute(ApiRequest request) throws Exception {
        Request okRequest = BusinessRequestFactory.buildRequest(request, GpsUtils.getHeaders(), request.getTag());
        // try-with-resources closes the response, and with it its body, on every path, including
        // the IOException thrown below.
        try (Response response = ApiConstants.getHttpClient().newCall(okRequest).execute()) {
            // A non-2xx status or a missing body becomes an IOException, which the callers report
            // as code "101" with this text.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            String body = response.body().string();
            // Only these two version strings get decrypted; any other version, null included, is
            // parsed as plain JSON.
            if ("0.0.2".equals(request.getVersion()) || "3".equals(request.getVersion())) {
                body = decrypt(request, body);
            }
            return JsonUtils.fromJson(body, NetworkResult.class);
        }
    }

    /**
     * The request's raw body, or else its form.
     */
    public static byte[] encodeBody(ApiRequest request) {
        // A raw body takes precedence; otherwise the form body from BusinessRequestFactory is
        // written into an in-memory Okio buffer and read out as bytes.
        if (request.getRawBody() != null) {
            return request.getRawBody();
        }
        Buffer buffer = new Buffer();
        try {
            BusinessRequestFactory.buildFormBody(request).writeTo(buffer);
        } catch (IOException e) {
            // Rethrown unchecked so that callers of encodeBody need not handle IOException.
            throw new IllegalStateException(e);
        }
        return buffer.readByteArray();
    }

    /**
     * Hands the dispatcher a failed result carrying the code (in url) and message (in domain), as
     * JsonHelper stores a parse failure.
     */
    public <T> void reportError(Dispatcher2<T> dispatcher, String code, String message) {
        Logger.e("BaseRequestClient", "request error " + code + ": " + message);
        NetworkResult result = new NetworkResult();
        result.setSuccess(false);
        result.setUrl(code);
        result.setDomain(message);
        dispatcher.dispatch(result);
    }

    /**
     * Answers of protocol versions "0.0.2" and "3" are Base64(IV || AES-CTR ciphertext), keyed by
     * the middle 16 hex digits of the MD5 of the app secret.
     */
    public String decrypt(ApiRequest request, String body) {
        // substring(8, 24) of the MD5 hex string gives 16 characters, so 16 UTF-8 bytes, an
        // AES-128 key; it matches ComponentInitializer.cryptKey applied to the secret.
        byte[] key = DigestHelper.digest(request.getAppSecret()).substring(8, 24).getBytes(StandardCharsets.UTF_8);
        // trim removes whitespace such as a trailing newline before decoding; a null answer from
        // the cipher means the body could not be decrypted.
        String plain = AesCtrCipher.decrypt(key, body.trim());
        if (plain == null) {
            throw new IllegalStateException("undecryptable answer");
        }
        return plain;
    }
}
