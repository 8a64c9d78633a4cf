/*
 * Parses the text of a NetworkResult, taken from getResponseBody, with fastjson, either whole into
 * a class or as one named top-level field. parseField handles parse errors by marking the result
 * unsuccessful and storing a parse-error code and message on it before returning null.
 */
package app.network.crypto;

import android.text.TextUtils;

import c.k.c.a.e.network.ErrorCode;
import c.k.c.a.e.network.NetworkResult;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonHelper {

    public static <T> T parseResponse(NetworkResult networkResult, Class<T> clazz) {
        return JSON.parseObject(getResponseBody(networkResult), clazz);
    }

    public static <T> T parseField(NetworkResult result, Class<T> clazz, String field) {
        try {
            // With no field name, String callers get the raw text unparsed, while any other class
            // parses the whole body.
            if (TextUtils.isEmpty(field)) {
                if (clazz == String.class) {
                    return (T) getResponseBody(result);
                } else {
                    return parseResponse(result, clazz);
                }
            }
            JSONObject jsonObject = parseResponse(result, JSONObject.class);
            if (jsonObject != null) {
                return jsonObject.getObject(field, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
            result.setUrl(NetworkResult.PARSE_ERROR_CODE);
            result.setDomain(ErrorCode.ERROR_CODE_NETWORK_JSON_PARSE_EXCEPTION.getErrorMessage());
        }
        return null;
    }

    public static String getResponseBody(NetworkResult networkResult) {
        return networkResult.getException();
    }
}
