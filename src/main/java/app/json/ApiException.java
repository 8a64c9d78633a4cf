package app.json;

/**
 * A response that is not the JSON expected.
 */
public class ApiException extends RuntimeException {
    public ApiException(Throwable cause) {
        super(cause);
    }
}
