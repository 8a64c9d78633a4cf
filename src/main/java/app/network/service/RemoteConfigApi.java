/*
 * Fetches remote configuration as a raw Gson JsonObject, so callers read fields by name with no
 * typed model. The same {cveFlavor} path is offered under several fixed prefixes, and the caller
 * chooses which method to call.
 */
package app.network.service;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface RemoteConfigApi {

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("config/{cveFlavor}/")
    Observable<JsonObject> getRemoteConfig(@Path("cveFlavor") String cveFlavor);

    /**
     * Unlike getRemoteConfig, this method and the three after it send no explicit Accept or
     * Content-Type headers.
     */
    @GET("morelos/remoteconfig/config/{cveFlavor}/")
    Observable<JsonObject> getRemoteConfigMorelos(@Path("cveFlavor") String cveFlavor);

    @GET("queretaro/remoteconfig/config/{cveFlavor}/")
    Observable<JsonObject> getRemoteConfigQueretaro(@Path("cveFlavor") String cveFlavor);

    @GET("cancun/remoteconfig/config/{cveFlavor}/")
    Observable<JsonObject> getRemoteConfigCancun(@Path("cveFlavor") String cveFlavor);

    @GET("qa/remoteconfig/config/{cveFlavor}/")
    Observable<JsonObject> getRemoteConfigQa(@Path("cveFlavor") String cveFlavor);
}
