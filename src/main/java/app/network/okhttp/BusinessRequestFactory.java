package app.network.okhttp;

import android.text.TextUtils;

import app.device.info.Logger;
import app.quic.ApiRequest;
import com.alibaba.fastjson.JSON;

import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds OkHttp {@link Request} instances for {@link ApiRequest}s.
 */
public class BusinessRequestFactory {


    /**
     * Serializing with fastjson can throw; the summary then becomes an empty string rather than
     * failing the request.
     */
    public static String describeRequest(ApiRequest apiRequest) {
        String requestInfo;
        try {
            requestInfo = "\nRequestUrl: " + apiRequest.getUrl() +
                    "\nPostData: " + JSON.toJSONString(apiRequest.getPostData()) +
                    "\napiParams: " + JSON.toJSONString(apiRequest.getApiParams());
        } catch (Exception e) {
            e.printStackTrace();
            requestInfo = "";

        }
        return requestInfo;
    }

    public static Request buildRequest(ApiRequest apiRequest, Map<String, String> baseHeaders, String trace) {
        Request.Builder requestBuilder;
        requestBuilder = new Request.Builder();

        // An empty or null trace adds no tag; a set tag can be read back from the built Request.
        if (!TextUtils.isEmpty(trace)) {
            requestBuilder.tag(trace);
        }

        Iterator<Map.Entry<String, String>> iterator = baseHeaders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> header = iterator.next();
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }

        String httpUrl = apiRequest.getUrl();
        Logger.log("OKHttpBusinessRequest", describeRequest(apiRequest));
        requestBuilder.url(httpUrl);
        requestBuilder.post(apiRequest.getRawBody() != null ? RequestBody.create(MediaType.parse("audio/*"), apiRequest.getRawBody()) : buildFormBody(apiRequest));
        return requestBuilder.build();
    }

    public static FormBody buildFormBody(ApiRequest apiRequest) {
        Map<String, String> map = apiRequest.getFormParams();
        FormBody.Builder builder = new FormBody.Builder();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public interface OkHttpMarker {
    }
}
