package app.network.service;

import com.fenvelin.concierge.api.models.body.NoticeListBody;
import com.fenvelin.concierge.api.models.body.NoticeReportBody;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.NoticeResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;

import h.c.j_2;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface NoticeApi {

    @GET("rest/dispositivo/movil/emergencia/validar-peticion")
    j_2<SimpleResponse> validateEmergencyRequest(@Header("Authorization") String authorization, @Query("latitud") double lat, @Query("longitud") double lang, @Query("cveEdo") String cveEdo, @Query("idCiudadano") int citizenId);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/noticia/obtenerPorVecindario")
    j_2<NoticeListResponse> getNoticesByNeighborhood(@Header("Authorization") String authorization, @Body NoticeListBody body);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/noticia/crearNoticia")
    j_2<SimpleResponse> createNotice(@Header("Authorization") String authorization, @Body NoticeReportBody body);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @PUT("rest/dispositivo/movil/vecindario/actualizarVecindario")
    j_2<SimpleResponse> updateNeighborhood(@Header("Authorization") String authorization, @Body NeighborhoodResponse.Neighborhood neighborhood);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/movil/noticia/obtenerPorId")
    j_2<NoticeResponse> getNoticeById(@Header("Authorization") String authorization, @Query("id") String id);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/movil/vecindario/obtenerPorCiudadano")
    j_2<NeighborhoodResponse> getNeighborhoodByCitizen(@Header("Authorization") String authorization, @Query("idCiudadano") String citizenId);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @DELETE("rest/dispositivo/movil/vecindario/eliminarVecindario")
    j_2<SimpleResponse> deleteNeighborhood(@Header("Authorization") String authorization, @Query("idVecindario") String neighborhoodId, @Query("idCiudadano") String citizenId);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/vecindario/crearVecindario")
    j_2<NeighborhoodResponse.Neighborhood> createNeighborhood(@Header("Authorization") String authorization, @Body NeighborhoodResponse.Neighborhood neighborhood);
}
