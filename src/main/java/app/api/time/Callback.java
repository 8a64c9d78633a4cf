package app.api.time;

/**
 * Result of an SDK request: the parsed value, or the error code and message.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMessage);
}
