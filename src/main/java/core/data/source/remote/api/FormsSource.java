/*
 * Every method wraps a CitizenApi call in request, so the network work runs on the io scheduler
 * and results arrive on the main thread. The SessionManager supplies the token, user id, phone,
 * language, state key and last location at the moment each call is built. One piece of state sits
 * here: the form id that getFormByLocation records and getQuestions reuses. getFormByLocation must
 * therefore be called before getQuestions; until then the id is 0.
 */
package core.data.source.remote.api;

import android.location.Location;

import app.core.data.local.session.SessionManager;
import app.network.service.CitizenApi;

import com.fenvelin.concierge.api.models.body.GenerateCovidBody;
import com.fenvelin.concierge.api.models.body.ResetAppPassBody;
import com.fenvelin.concierge.api.models.responses.BigFormResponse;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The citizen's account, catalogs, questionnaires, chats history and notices, over CitizenApi.
 * Every call runs on the io scheduler and reports on the main thread; authorized calls carry the
 * session's token.
 */
public class FormsSource {
    /**
     * Built from the constructor arguments and never replaced, so every call goes through the same
     * API and session.
     */
    private final CitizenApi api;
    private final SessionManager session;
    /** The questionnaire last started with getFormByLocation; getQuestions asks for it again. */
    private int formId;

    public FormsSource(CitizenApi api, SessionManager session) {
        this.api = api;
        this.session = session;
    }

    /**
     * Observing on the main thread lets subscribers touch views directly in their callbacks.
     */
    private static <T> Observable<T> request(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // Account

    public Observable<LoginResponse> login(String email, String password) {
        // Sends no token, since no session token exists before login.
        return request(api.login(email, password));
    }

    public Observable<RegisterResponse> register(Profile profile) {
        // register, registerProfile and updateProfile all send the same registerCitizen request
        // with the whole profile.
        return request(api.registerCitizen(profile));
    }

    public Observable<RegisterResponse> registerProfile(Profile profile) {
        return register(profile);
    }

    public Observable<RegisterResponse> updateProfile(Profile profile) {
        return register(profile);
    }

    /**
     * Checks the code sent by SMS to the phone of the profile being registered.
     */
    public Observable<SimpleResponse> verifyCode(String code) {
        // The session must already hold the phone number, because it is read when the call is
        // built.
        return request(api.verifyCitizen(session.getPhoneNumber(), code));
    }

    public Observable<Object> resendCode() {
        // Resending goes through the same registration status check as password recovery, using
        // the session's phone.
        return sendRecoveryCode(session.getPhoneNumber());
    }

    public Observable<Object> sendRecoveryCode(String phone) {
        // The session's language is sent with the phone, with no token.
        return request(api.checkRegistrationStatus(session.getLanguage(), phone));
    }

    public Observable<SimpleResponse> resetPassword(String code, String password, String phone) {
        // The code, new password and phone are packed into one body, in that order.
        return request(api.resetPassword(new ResetAppPassBody(code, password, phone)));
    }

    // Catalogs

    public Observable<GetCorpsResponse> getCorporations() {
        return request(api.getCorps(session.getToken()));
    }

    /**
     * The municipalities of the session's state.
     */
    public Observable<MunicipalityResponse> getCatalog() {
        // getCatalog and getStates send the same state key from the session.
        return request(api.getMunicipalities(session.getCveEdo()));
    }

    public Observable<StateResponse> getStates() {
        return request(api.getStates(session.getCveEdo()));
    }

    public Observable<ListaColoniasResponse> getColonias(int municipalityId) {
        // Needs no token; the municipality id alone selects the list.
        return request(api.getColonias(municipalityId));
    }

    public Observable<NarrowCResponse> getNarrowCircumstances() {
        return request(api.getActiveLimitations(session.getToken()));
    }

    // Questionnaires

    public Observable<FormsByKeyResponse> getForms() {
        return request(api.getCovidFormStatus(session.getToken(), session.getCveEdo()));
    }

    /**
     * Uses the token passed in rather than the session's token, so the caller picks which one to
     * send.
     */
    public Observable<BigFormResponse> getBigForm(String token, int formId) {
        return request(api.getCovidForm(token, session.getUserId(), formId));
    }

    public Observable<QuestionResponse> getFormByLocation(int formId, String token, double latitude, double longitude) {
        // The id is stored before the request is made, so later getQuestions calls use it even if
        // this call fails.
        this.formId = formId;
        return request(api.getCovidQuestion(token, formId, session.getUserId(), latitude, longitude));
    }

    /**
     * The current question of the questionnaire last started, at the session's last location.
     */
    public Observable<QuestionResponse> getQuestions() {
        Location location = session.getLocation();
        // With no saved location, latitude and longitude are both sent as 0.
        double latitude = location != null ? location.getLatitude() : 0;
        double longitude = location != null ? location.getLongitude() : 0;
        return request(api.getCovidQuestion(session.getToken(), formId, session.getUserId(), latitude, longitude));
    }

    public Observable<QuestionResponse> sendQuestion(DynamicQuestion question) {
        // Sends the answered question, and the response carries the next question.
        return request(api.sendCovidAnswer(session.getToken(), question));
    }

    public Observable<IncidenceResponse> generateCovid(GenerateCovidBody body) {
        return request(api.generateCovidIncident(session.getToken(), body));
    }

    // Chats and notifications

    public Observable<HistoricChatResponse> getChats() {
        return request(api.getHistoricChats(session.getToken(), session.getUserId()));
    }

    public Observable<ChatSessionResponse> getChat(String sessionChatId) {
        return request(api.getChatSession(session.getToken(), sessionChatId));
    }

    public Observable<NotificationResponse> getNotifications(String citizenId) {
        // Sends the citizen id given by the caller, not the session's user id.
        return request(api.getMassNotifications(session.getToken(), citizenId));
    }

    public Observable<SimpleResponse> updateStatus(int notificationId) {
        return request(api.markNotificationRead(session.getToken(), notificationId));
    }
}
