/*
 * Holds one network outcome: URL, domain, ip, exception text, success flag and duration.
 * PARSE_ERROR_CODE exposes the code of the JSON parse error constant.
 */
package c.k.c.a.e.network;

public class NetworkResult {

    public String url;
    public String domain;
    public String ip;
    public String exception;
    /**
     * Boxed and starting as false, so setSuccess(null) makes isSuccess throw NullPointerException
     * when it unboxes.
     */
    public Boolean success = false;


    /**
     * Read from ErrorCode once, when this class is initialised.
     */
    public final static String PARSE_ERROR_CODE = ErrorCode.ERROR_CODE_NETWORK_JSON_PARSE_EXCEPTION.getErrorCode();
    public long duration;

    public NetworkResult() {
    }
    

    public String getIp() {
        return ip;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }


    public String getException() {
        return exception;
    }

    public void setException(String networkException) {
    }


    public long getDuration() {
        return duration;
    }

    public boolean isSuccess() {
        return success;
    }


}
