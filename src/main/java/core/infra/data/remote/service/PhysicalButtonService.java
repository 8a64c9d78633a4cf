/*
 * Each method reads the token, user id or phone from the SessionManager when the call is built.
 * The request helper then moves the work to the io scheduler and delivers results on the main
 * thread. Button listing, registering, changing, removing and validating go through ButtonApi, and
 * only the alarm history goes through CitizenApi. Nothing is stored between calls, so the methods
 * can be called in any order.
 */
package core.infra.data.remote.service;

import app.core.data.local.session.SessionManager;
import app.network.service.ButtonApi;
import app.network.service.CitizenApi;

import com.fenvelin.concierge.api.models.body.ValidateButtonBody;
import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.api.models.responses.PhysicalButtonResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The citizen's panic buttons (ButtonApi) and the alarm history of a neighbourhood button
 * (CitizenApi). Calls run on the io scheduler and report on the main thread.
 */
public class PhysicalButtonService {
    private final ButtonApi buttonApi;
    private final CitizenApi citizenApi;
    private final SessionManager session;

    public PhysicalButtonService(ButtonApi buttonApi, CitizenApi citizenApi, SessionManager session) {
        this.buttonApi = buttonApi;
        this.citizenApi = citizenApi;
        this.session = session;
    }

    /**
     * Observing on the main thread lets subscribers update views directly.
     */
    private static <T> Observable<T> request(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ButtonsCollection> getButtons() {
        // Lists only the buttons of the session's user id, sent with the session token.
        return request(buttonApi.getButtons(session.getToken(), session.getUserId()));
    }

    public Observable<SimpleResponse> registerButton(ButtonsCollection.Buttons button) {
        // registerButton posts and updateButton puts the same Buttons object, so the server tells
        // creation from change by the verb.
        return request(buttonApi.postButton(session.getToken(), button));
    }

    public Observable<SimpleResponse> updateButton(ButtonsCollection.Buttons button) {
        return request(buttonApi.putButton(session.getToken(), button));
    }

    public Observable<SimpleResponse> deleteButton(int buttonId) {
        // Removes the button by its id alone.
        return request(buttonApi.deleteButton(session.getToken(), buttonId));
    }

    /**
     * The neighbourhood alarm button registered to the citizen's phone.
     */
    public Observable<PhysicalButtonResponse> getButtonInfo() {
        // Identified by the session phone only, with no token.
        return request(buttonApi.getPhysicalButton(session.getPhoneNumber()));
    }

    public Observable<ValidateButtonBody> validateButton(ValidateButtonBody body) {
        // Sends no token. The reply is read as the same body type that was sent.
        return request(buttonApi.validateSeries(body));
    }

    public Observable<ButtonHistoricResponse> getButtonHistoric() {
        // The history is looked up by the session phone, sent with the token.
        return request(citizenApi.getButtonHistoric(session.getToken(), session.getPhoneNumber()));
    }
}
