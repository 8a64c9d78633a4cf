/*
 * Groups the citizen-facing endpoints: registration, login, verification and token refresh,
 * location catalogs, chat and button history, the COVID questionnaire, mass notifications and
 * active limitations. The account entry points (verify, login, register, registration status,
 * refresh and resetPassword) and the state, municipality and colonia lookups take no Authorization
 * header. Every other method takes one. Each call is a cold RxJava stream: Observable everywhere
 * except refreshToken, which is a Single.
 */
package app.network.service;

import com.fenvelin.concierge.api.models.body.FinalizeChatBody;
import com.fenvelin.concierge.api.models.body.GenerateCovidBody;
import com.fenvelin.concierge.api.models.body.ResetAppPassBody;
import com.fenvelin.concierge.api.models.responses.BigFormResponse;
import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.concierge.api.models.responses.ChatSessionResponse;
import com.fenvelin.concierge.api.models.responses.DynamicQuestion;
import com.fenvelin.concierge.api.models.responses.FormsByKeyResponse;
import com.fenvelin.concierge.api.models.responses.GetCorpsResponse;
import com.fenvelin.concierge.api.models.responses.HistoricChatResponse;
import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.concierge.api.models.responses.ListaColoniasResponse;
import com.fenvelin.concierge.api.models.responses.LoginResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.NarrowCResponse;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.QuestionResponse;
import com.fenvelin.concierge.api.models.responses.RegisterResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.data.models.RefreshToken;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CitizenApi {

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("rest/ciudadano/verificar")
    Observable<SimpleResponse> verifyCitizen(@Query("telefonoMovil") String telefonoMovil, @Query("codigoVerificacion") String verificationCode);

    @GET("rest/ciudadano/login")
    Observable<LoginResponse> login(@Query("email") String username, @Query("password") String password);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("rest/ciudadano/registrar")
    Observable<RegisterResponse> registerCitizen(@Body Profile rcRegisterRequest);

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("rest/dispositivo/movil/chats-session")
    Observable<ChatSessionResponse> getChatSession(@Header("Authorization") String authorization, @Query("sessionChatId") String sessionChatId);

    /**
     * Retrofit omits a header whose value is null, so lang may be left out. The reply is typed
     * Object, so its shape depends on the converter and the caller has to inspect it.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @GET("rest/ciudadano/registrar/{telefonoMovil}")
    Observable<Object> checkRegistrationStatus(@Header("lang") String lang, @Path("telefonoMovil") String phoneNumber);

    /**
     * A Single emits exactly one RefreshToken or one error. No Authorization header is sent; the
     * refresh token goes only as a query value.
     */
    @GET("rest/ciudadano/refreshtoken")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Single<RefreshToken> refreshToken(@Query("refreshToken") String refreshToken);

    /**
     * getStates and getMunicipalities both filter on the cveEdo string, while getColonias below
     * takes a numeric idMunicipio instead of a state key.
     */
    @GET("rest/estado/catalog")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<StateResponse> getStates(@Query("cveEdo") String cveEdo);

    @GET("rest/municipio/find-by-cve-edo")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<MunicipalityResponse> getMunicipalities(@Query("cveEdo") String cveEdo);

    @GET("rest/colonia/find-by-municipio")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<ListaColoniasResponse> getColonias(@Query("idMunicipio") int idMunicipio);

    @GET("rest/dispositivo/subtipo-emegencia-corporacion/findAll")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<GetCorpsResponse> getCorps(@Header("Authorization") String authorization);

    @GET("rest/dispositivo/ciudadano-chat/historico")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<HistoricChatResponse> getHistoricChats(@Header("Authorization") String authorization, @Query("idCiudadano") int citizenId);

    @GET("rest/dispositivo/movil/ciudadano/boton-historico")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<ButtonHistoricResponse> getButtonHistoric(@Header("Authorization") String authorization, @Query("telefono") String phoneNumber);

    @GET("rest/dispositivo/movil/covid/cuestionario-estado")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<FormsByKeyResponse> getCovidFormStatus(@Header("Authorization") String authorization, @Query("cveEdo") String cveEdo);

    /**
     * Both ids are int query values converted with toString, e.g. citizen 57 and form 3 give
     * ?idCiudadano=57&cuestionarioId=3.
     */
    @GET("rest/dispositivo/movil/covid/cuestionario/ciudadano")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<BigFormResponse> getCovidForm(@Header("Authorization") String authorization, @Query("idCiudadano") int idCiudadano, @Query("cuestionarioId") int formId);


    /**
     * Doubles are written with Double.toString, e.g. 19.43 and -99.13 give
     * latitud=19.43&longitud=-99.13. Very small magnitudes switch to exponent form, such as
     * 1.0E-4.
     */
    @GET("rest/dispositivo/movil/covid/cuestionario/inicio")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<QuestionResponse> getCovidQuestion(@Header("Authorization") String authorization, @Query("idCuestionario") int cuestionarioId, @Query("idCiudadano") int ciudadanoId, @Query("latitud") double lat, @Query("longitud") double lang);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/covid/generar-incidente")
    Observable<IncidenceResponse> generateCovidIncident(@Header("Authorization") String authorization, @Body GenerateCovidBody generateCovidBody);

    /**
     * Returns the same QuestionResponse type as getCovidQuestion, so the reply to each posted
     * answer is handled like the first question.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/covid/cuestionario/enviar-respuesta")
    Observable<QuestionResponse> sendCovidAnswer(@Header("Authorization") String authorization, @Body DynamicQuestion dynamicQuestion);

    /**
     * Same path and body as ChatApi.closeChat.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/cad/chat/cerrar")
    Observable<SimpleResponse> closeChat(@Header("Authorization") String authorization, @Body FinalizeChatBody body);

    /**
     * Here citizenId is a String placed in the path. EmergencyApi.getMassNotificationsByType
     * reaches the same path with an int id and an extra idTipoAlerta query.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/cad/notificacion/listarNotificacionesMasivasCAD/{idCiudadano}")
    Observable<NotificationResponse> getMassNotifications(@Header("Authorization") String idToken, @Path("idCiudadano") String citizenId);

    @POST("rest/ciudadano/resetPassword")
    Observable<SimpleResponse> resetPassword(@Body ResetAppPassBody resetPassword);

    /**
     * A GET with no body: the notification id is an int query value, e.g. 42 gives
     * ?idNotificacion=42.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/cad/notificacion/marcar-leida")
    Observable<SimpleResponse> markNotificationRead(@Header("Authorization") String idToken, @Query("idNotificacion") int notificationId);

    /**
     * Takes only the Authorization header, with no query or path values.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/obtenerLimitacionesActivas")
    Observable<NarrowCResponse> getActiveLimitations(@Header("Authorization") String authorization);
}
