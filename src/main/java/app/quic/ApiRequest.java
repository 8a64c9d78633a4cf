package app.quic;

import app.device.info.DigestHelper;
import app.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.HttpUrl;

/**
 * One call of the SDK's gateway. The form carries the api name "a" and version "v", the client,
 * the time and the business data as JSON in "postData", signed with the app secret unless no
 * secret is required; the URL carries the request id.
 */
public class ApiRequest {
    protected final Map<String, String> params = new HashMap<>();
    private final Map<String, Object> postData = new HashMap<>();
    private final String apiName;
    private final String apiVersion;
    private final String requestId = UUID.randomUUID().toString();
    private String appKey = "";
    private String appSecret = "";
    private String version;
    private boolean secretRequired = true;
    private boolean encryptEnabled;
    protected byte[] rawBody;

    public ApiRequest(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public String getTag() {
        return requestId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public void setEncryptEnabled(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
    }

    public void setSecretRequired(boolean secretRequired) {
        this.secretRequired = secretRequired;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void put(String key, String value) {
        postData.put(key, value);
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public String getBody() {
        return JsonUtils.toJson(postData);
    }

    /**
     * Null, so the form is sent, unless a subclass sends raw bytes.
     */
    public byte[] getRawBody() {
        return rawBody;
    }

    public Map<String, String> getCommonParams() {
        Map<String, String> common = new HashMap<>();
        common.put("a", apiName);
        common.put("v", apiVersion);
        common.put("clientId", getAppKey());
        common.put("time", String.valueOf(System.currentTimeMillis() / 1000L));
        common.put("os", "Android");
        common.put("postData", getBody());
        return common;
    }

    public Map<String, String> getLocationParams() {
        Map<String, String> location = new HashMap<>();
        location.put("requestId", requestId);
        return location;
    }

    /**
     * Signs params: "sign" is the MD5 of the secret followed by the other params as key=value,
     * sorted by key and joined with '&'.
     */
    public void setSecret(String schema) {
        params.remove("sign");
        StringBuilder text = new StringBuilder(schema);
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        params.put("sign", DigestHelper.digest(text.toString()));
    }

    public Map<String, String> getFormParams() {
        params.putAll(getCommonParams());
        if (secretRequired) {
            setSecret(getAppSecret());
        }
        return params;
    }

    /**
     * The parameters sent in the URL.
     */
    public Map<String, String> getApiParams() {
        return getLocationParams();
    }

    public String getServerUrl() {
        return ApiConstants.getBaseUrl();
    }

    public String getUrl() {
        HttpUrl.Builder builder = HttpUrl.get(getServerUrl()).newBuilder();
        for (Map.Entry<String, String> entry : getApiParams().entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
