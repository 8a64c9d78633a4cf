/*
 * Wraps the chat endpoints: posting a message, closing the phone's latest open chat, and closing a
 * chat described by a body. Every method takes an Authorization string and returns a cold
 * Observable that makes the request on subscription.
 */
package app.network.service;

import com.fenvelin.concierge.api.models.body.FinalizeChatBody;
import com.fenvelin.concierge.api.models.responses.ChatRestResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.ChatMessage;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ChatApi {

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/movil/mensaje")
    Observable<ChatRestResponse> sendChatMessage(@Header("Authorization") String authorization, @Body ChatMessage body);

    /**
     * A PUT with no body, so the phone number placed in the path is the only thing that selects
     * the chat.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @PUT("rest/dispositivo/chat/cerrarUltimoChatActivo/{telefonoMovil}")
    Observable<SimpleResponse> closeLastActiveChat(@Header("Authorization") String authorization, @Path("telefonoMovil") String phone);

    /**
     * Same path, body type and return type as closeChat in CitizenApi, so either interface reaches
     * this endpoint.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("rest/dispositivo/cad/chat/cerrar")
    Observable<SimpleResponse> closeChat(@Header("Authorization") String authorization, @Body FinalizeChatBody body);

}
