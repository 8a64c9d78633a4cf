/*
 * Declares the Retrofit endpoints for validating, reading, creating, updating and deleting a
 * citizen's buttons. Each call sends nothing until its Observable is subscribed, so the Retrofit
 * instance that builds this interface must have an RxJava call adapter registered. Paths have no
 * leading slash, so they resolve against that instance's base URL. The Authorization string is
 * sent exactly as passed, so any scheme prefix must already be part of it.
 */
package app.network.service;

import com.fenvelin.concierge.api.models.body.ValidateButtonBody;
import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.api.models.responses.PhysicalButtonResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ButtonApi {
    /**
     * Sends the body as JSON and reads the reply into the same ValidateButtonBody type, so one
     * model serves as both request and response.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("api/validarSerie")
    Observable<ValidateButtonBody> validateSeries(@Body ValidateButtonBody body);

    /**
     * The phone value replaces {phone} as one URL-encoded path segment and the trailing slash is
     * kept, e.g. "5512345678" gives api/5512345678/.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("api/{phone}/")
    Observable<PhysicalButtonResponse> getPhysicalButton(@Path("phone") String phone);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("rest/dispositivo/movil/ciudadano/boton-usuario/v2")
    Observable<ButtonsCollection> getButtons(@Header("Authorization") String idToken, @Query("idCiudadano") int citizenId);

    /**
     * putButton, deleteButton and postButton share one path and differ only by HTTP method; delete
     * picks the button by the idboton query value instead of a body.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @PUT("rest/dispositivo/movil/ciudadano/boton/v2")
    Observable<SimpleResponse> putButton(@Header("Authorization") String idToken, @Body ButtonsCollection.Buttons buttons);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @DELETE("rest/dispositivo/movil/ciudadano/boton/v2")
    Observable<SimpleResponse> deleteButton(@Header("Authorization") String idToken, @Query("idboton") int buttonId);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/ciudadano/boton/v2")
    Observable<SimpleResponse> postButton(@Header("Authorization") String idToken, @Body ButtonsCollection.Buttons buttons);
}
