package app.core.data.network.repository;

import app.core.data.local.session.SessionManager;
import app.network.service.EmergencyApi;

import com.fenvelin.concierge.api.models.body.EmergencyBody;
import com.fenvelin.concierge.api.models.body.MediaBody;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.MediaFile;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Emergencies over EmergencyApi: the check that a report may be made here, the report itself
 * with its files, the location sent after it, and the citizen's requests and unread count. Calls
 * run on the io scheduler and report on the main thread.
 */
public class EmergencyRepository {
    /** The alert type of the reports made from the incidence screens, whose requests are listed. */
    private static final int INCIDENCE_ALERT_TYPE = 15;

    private final EmergencyApi api;
    private final SessionManager session;

    public EmergencyRepository(EmergencyApi api, SessionManager session) {
        this.api = api;
        this.session = session;
    }

    private static <T> Observable<T> request(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks whether a report may be made at this point (code 26: outside coverage).
     */
    public Observable<SimpleResponse> checkAction(double latitude, double longitude) {
        return request(api.validateEmergencyRequest(session.getToken(), latitude, longitude, session.getCveEdo(),
                session.getUserId()));
    }

    public Observable<SimpleResponse> checkLocation(double latitude, double longitude) {
        return checkAction(latitude, longitude);
    }

    /**
     * Sends a report; its result carries the new emergency's id.
     */
    public Observable<SimpleResponse> createReport(String idCorporation, String idSubtype, String code, double latitude,
                                                   double longitude, String message, ArrayList<MediaFile> files,
                                                   int alertType, String address) {
        EmergencyBody body = newBody(idCorporation, idSubtype, latitude, longitude, address);
        body.setCodigoEmergencia(code);
        body.setMensaje(message);
        body.setIdTipoAlerta(alertType);
        body.setCveEdo(session.getCveEdo());
        ArrayList<MediaBody> media = new ArrayList<>();
        for (MediaFile file : files) {
            MediaBody item = new MediaBody();
            item.setData(file.getData());
            item.setExtension(file.getExt());
            item.setMediaType(file.getMediaType());
            media.add(item);
        }
        body.setFiles(media);
        return request(api.sendIncidence(session.getToken(), body));
    }

    public Observable<SimpleResponse> saveIncidence(String idCorporation, String idSubtype, String code, double latitude,
                                                    double longitude, String message, ArrayList<MediaFile> files,
                                                    int alertType, String address) {
        return createReport(idCorporation, idSubtype, code, latitude, longitude, message, files, alertType, address);
    }

    /**
     * Sends the device's position for the report with the given id.
     */
    public Observable<SimpleResponse> sendLocation(String emergencyId, String idCorporation, String idSubtype,
                                                   double latitude, double longitude, String address) {
        EmergencyBody body = newBody(idCorporation, idSubtype, latitude, longitude, address);
        body.setEmergenciaId(emergencyId);
        return request(api.sendPanicHotfix(session.getToken(), body));
    }

    private EmergencyBody newBody(String idCorporation, String idSubtype, double latitude, double longitude,
                                  String address) {
        EmergencyBody body = new EmergencyBody();
        body.setPhoneNumber(session.getPhoneNumber());
        body.setIdCitizen(session.getUserId());
        body.setIdCorporation(idCorporation);
        body.setIdSubtypeEmergency(idSubtype);
        body.setLatitude(latitude);
        body.setLongitude(longitude);
        body.setDescripcionEmergencia(address);
        return body;
    }

    /**
     * Closes the last chat left active for the citizen's phone.
     */
    public Observable<SimpleResponse> checkAvailability() {
        return request(api.closeLastActiveChat(session.getToken(), session.getPhoneNumber()));
    }

    /**
     * Code 0 when the citizen's phone has no chat left open, so a new one may start.
     */
    public Observable<SimpleResponse> getStatus() {
        return request(api.validateActiveChat(session.getToken(), session.getPhoneNumber()));
    }

    public Observable<NotificationResponse> getNotifications(int citizenId) {
        return request(api.getMassNotificationsByType(session.getToken(), citizenId, INCIDENCE_ALERT_TYPE));
    }

    /**
     * The number of unread notifications, in the result field.
     */
    public Observable<SimpleResponse> getCaseNumber() {
        return request(api.getUnreadNotificationCount(session.getToken(), session.getUserId()));
    }
}
