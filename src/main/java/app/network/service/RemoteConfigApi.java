package app.network.service;

import c.g.c.n_2;

import h.c.j_2;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface RemoteConfigApi {

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("config/{cveFlavor}/")
    j_2<n_2> getRemoteConfig(@Path("cveFlavor") String cveFlavor);

    @GET("morelos/remoteconfig/config/{cveFlavor}/")
    j_2<n_2> getRemoteConfigMorelos(@Path("cveFlavor") String cveFlavor);

    @GET("queretaro/remoteconfig/config/{cveFlavor}/")
    j_2<n_2> getRemoteConfigQueretaro(@Path("cveFlavor") String cveFlavor);

    @GET("cancun/remoteconfig/config/{cveFlavor}/")
    j_2<n_2> getRemoteConfigCancun(@Path("cveFlavor") String cveFlavor);

    @GET("qa/remoteconfig/config/{cveFlavor}/")
    j_2<n_2> getRemoteConfigQa(@Path("cveFlavor") String cveFlavor);
}
