/*
 * Covers neighborhood notices and the neighborhood records behind them. Notices can be listed for
 * a neighborhood, created or fetched by id. A citizen's neighborhood can be created, read, updated
 * or deleted. All methods take an Authorization string and return cold Observables. The notice and
 * neighborhood methods pass ids as Strings, placed in the query as given.
 * NeighborhoodResponse.Neighborhood is both the body for create and update and the result of
 * create.
 */
package app.network.service;

import com.fenvelin.concierge.api.models.body.NoticeListBody;
import com.fenvelin.concierge.api.models.body.NoticeReportBody;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.NoticeResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;

import io.reactivex.Observable;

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
    Observable<SimpleResponse> validateEmergencyRequest(@Header("Authorization") String authorization, @Query("latitud") double lat, @Query("longitud") double lang, @Query("cveEdo") String cveEdo, @Query("idCiudadano") int citizenId);

    /**
     * Listing uses POST, so the filter travels in a NoticeListBody rather than in query values.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/noticia/obtenerPorVecindario")
    Observable<NoticeListResponse> getNoticesByNeighborhood(@Header("Authorization") String authorization, @Body NoticeListBody body);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/noticia/crearNoticia")
    Observable<SimpleResponse> createNotice(@Header("Authorization") String authorization, @Body NoticeReportBody body);

    /**
     * Update sends the whole Neighborhood object as the JSON body. The reply carries only a
     * SimpleResponse, not the updated record.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @PUT("rest/dispositivo/movil/vecindario/actualizarVecindario")
    Observable<SimpleResponse> updateNeighborhood(@Header("Authorization") String authorization, @Body NeighborhoodResponse.Neighborhood neighborhood);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/movil/noticia/obtenerPorId")
    Observable<NoticeResponse> getNoticeById(@Header("Authorization") String authorization, @Query("id") String id);

    /**
     * The citizen id goes as a String query value, unlike the int ids used in the other
     * interfaces.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/movil/vecindario/obtenerPorCiudadano")
    Observable<NeighborhoodResponse> getNeighborhoodByCitizen(@Header("Authorization") String authorization, @Query("idCiudadano") String citizenId);

    /**
     * A DELETE with no body: both the neighborhood id and the owning citizen id are sent as query
     * values.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @DELETE("rest/dispositivo/movil/vecindario/eliminarVecindario")
    Observable<SimpleResponse> deleteNeighborhood(@Header("Authorization") String authorization, @Query("idVecindario") String neighborhoodId, @Query("idCiudadano") String citizenId);

    /**
     * The reply is read into the same Neighborhood type that was sent, so the caller gets a record
     * rather than a SimpleResponse.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/vecindario/crearVecindario")
    Observable<NeighborhoodResponse.Neighborhood> createNeighborhood(@Header("Authorization") String authorization, @Body NeighborhoodResponse.Neighborhood neighborhood);
}
