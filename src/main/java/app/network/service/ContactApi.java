/*
 * Manages a citizen's COVID contacts: listing, adding, updating, deleting and alerting them. Every
 * call takes Authorization and runs only when its Observable is subscribed. Adding sends a wrapper
 * body, while updating sends a single ContactBody.
 */
package app.network.service;

import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.concierge.api.models.body.ContactWrapperBoody;
import com.fenvelin.concierge.api.models.body.SendAlertBody;
import com.fenvelin.concierge.api.models.responses.ContactsResponse;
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

public interface ContactApi {

    @GET("rest/dispositivo/movil/contacto-covid/findAll")
    Observable<ContactsResponse> getContacts(@Header("Authorization") String authorization, @Query("telefono") String phoneNumber, @Query("idCiudadano") int citizenId);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/contacto-covid")
    Observable<SimpleResponse> addContacts(@Header("Authorization") String authorization, @Body ContactWrapperBoody body);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @PUT("rest/dispositivo/movil/contacto-covid")
    Observable<SimpleResponse> updateContact(@Header("Authorization") String authorization, @Body ContactBody body);

    /**
     * Deletion sends no body. telefonos is a single query string, so several numbers must already
     * be joined inside it in the form the server expects, and Retrofit URL-encodes the whole
     * value.
     */
    @DELETE("rest/dispositivo/movil/contacto-covid")
    Observable<SimpleResponse> deleteContacts(@Header("Authorization") String authorization, @Query("telefonos") String telefonos, @Query("idCiudadano") int citizenId);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/contacto-covid/enviar-alerta")
    Observable<SimpleResponse> sendContactAlert(@Header("Authorization") String authorization, @Body SendAlertBody body);
}
