/*
 * Enumerates error codes, each pairing a code string with a readable message.
 */
package c.k.c.a.e.network;

public enum ErrorCode {
    ERROR_CODE_NETWORK_JSON_PARSE_EXCEPTION("101001", "JSON PARSE EXCEPTION");

    /**
     * Stores both values through the public setters, which can also change them later on the
     * shared constant.
     */
    ErrorCode(String errorCode, String errorMessage) {
        setErrorCode(errorCode);
        setErrorMessage(errorMessage);
    }

    public String errorCode;

    public String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Prints both fields quoted, e.g. ErrorCode{errorCode='101001', errorMessage='JSON PARSE
        // EXCEPTION'}.
        return "ErrorCode{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
