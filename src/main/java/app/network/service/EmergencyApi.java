/*
 * Drives the emergency flow: checking whether a request is allowed at a location, checking and
 * closing the phone's active chat, sending an incident or a message, and reading notification
 * counts and lists. Every method takes an Authorization string, and each returns a cold
 * Observable, so nothing is sent until subscription. All but the last method reply with
 * SimpleResponse, which leaves the outcome fields to that model.
 */
package app.network.service;

import com.fenvelin.concierge.api.models.body.EmergencyBody;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EmergencyApi {

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @PUT("rest/dispositivo/chat/cerrarUltimoChatActivo/{telefonoMovil}")
    Observable<SimpleResponse> closeLastActiveChat(@Header("Authorization") String authorization, @Path("telefonoMovil") String phone);

    @GET("rest/dispositivo/movil/emergencia/validar-peticion")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<SimpleResponse> validateEmergencyRequest(@Header("Authorization") String authorization, @Query("latitud") double lat, @Query("longitud") double lang, @Query("cveEdo") String cveEdo, @Query("idCiudadano") int citizenId);

    @GET("rest/dispositivo/chat/validarChatActivo/{telefonoMovil}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<SimpleResponse> validateActiveChat(@Header("Authorization") String authorization, @Path("telefonoMovil") String phone);

    /**
     * Posts an EmergencyBody to the same path that ChatApi.sendChatMessage uses with a
     * ChatMessage. Here the reply is read only as a SimpleResponse.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/mensaje")
    Observable<SimpleResponse> sendPanicHotfix(@Header("Authorization") String authorization, @Body EmergencyBody body);

    /**
     * Sends the full EmergencyBody as JSON and gets back only a SimpleResponse.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/emergencia/peticion-emergencia")
    Observable<SimpleResponse> sendIncidence(@Header("Authorization") String authorization, @Body EmergencyBody body);

    /**
     * The int citizen id replaces the path segment via toString, e.g. 57 gives
     * .../contarNotificacionesNoLeidas/57.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/cad/notificacion/contarNotificacionesNoLeidas/{idCiudadano}")
    Observable<SimpleResponse> getUnreadNotificationCount(@Header("Authorization") String idToken, @Path("idCiudadano") int citizenId);

    /**
     * Shares its path with CitizenApi.getMassNotifications and adds idTipoAlerta as a query, e.g.
     * citizen 57 and type 2 give .../listarNotificacionesMasivasCAD/57?idTipoAlerta=2.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/cad/notificacion/listarNotificacionesMasivasCAD/{idCiudadano}")
    Observable<NotificationResponse> getMassNotificationsByType(@Header("Authorization") String idToken, @Path("idCiudadano") int citizenId, @Query("idTipoAlerta") int alertType);
}
