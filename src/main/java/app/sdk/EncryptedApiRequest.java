/*
 * Request variant that uses the default server URL, strips lat and lon from the location
 * parameters, and, when encryption is on, adds an AES-encrypted copy of the body as postData in
 * the common parameters. Encryption is turned off in the constructor, so postData appears only
 * after setEncryptEnabled(true).
 */
package app.sdk;

import app.device.info.AesCipher;
import app.quic.ApiConstants;

import com.tuya.sdk.network.TuyaNetworkSecurity;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class EncryptedApiRequest extends ApiRequest {

    public EncryptedApiRequest(String appKey, String appSecret) {
        super(appKey, appSecret);
        setEncryptEnabled(false);
        setVersion("0.0.1");
    }

    // Encrypts the body with AES using a key derived from the request id.
    private String encryptBody() {
        String body = super.getBody(), result = "";
        // The request id is read through this class's own getLocationParams override.
        String requestId = getLocationParams().get("requestId");
        try {
            // The AES key bytes come from both the request id and the UTF-8 body, so a change in
            // either yields a different key.
            byte[] postDataKey =
                TuyaNetworkSecurity.encryptPostData(requestId, body.getBytes("UTF-8"));
            AesCipher cipher = new AesCipher();
            cipher.setAlgorithm("AES");
            cipher.setKey(postDataKey);
            result = cipher.encrypt(body);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure leaves result empty, so postData is set to an empty string instead of the
        // call throwing.
        return result;
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> swap = super.getCommonParams();
        if (isEncryptEnabled()) {
            swap.put("postData", encryptBody());
        }
        return swap;
    }

    @Override
    public String getServerUrl() {
        return ApiConstants.endpoints.getDefaultServerUrl();
    }

    @Override
    public Map<String, String> getLocationParams() {
        Map<String, String> locationParams = super.getLocationParams();
        // These entries are removed even when the parent added them after its validity check.
        locationParams.remove("lat");
        locationParams.remove("lon");
        return locationParams;
    }
}
