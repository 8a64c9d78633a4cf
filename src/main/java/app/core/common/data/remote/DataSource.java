package app.core.common.data.remote;

import app.core.data.local.session.SessionManager;
import app.network.service.NoticeApi;

import com.fenvelin.concierge.api.models.body.NoticeListBody;
import com.fenvelin.concierge.api.models.body.NoticeReportBody;
import com.fenvelin.concierge.api.models.responses.NeighborhoodResponse;
import com.fenvelin.concierge.api.models.responses.NoticeListResponse;
import com.fenvelin.concierge.api.models.responses.NoticeResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The safe-neighbourhood board over NoticeApi: the citizen's saved neighbourhoods and the notices
 * reported around them. Calls run on the io scheduler and report on the main thread.
 */
public class DataSource {
    private final NoticeApi api;
    private final SessionManager session;

    public DataSource(NoticeApi api, SessionManager session) {
        this.api = api;
        this.session = session;
    }

    private static <T> Observable<T> request(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<NeighborhoodResponse> getNeighborhoods() {
        return request(api.getNeighborhoodByCitizen(session.getToken(), String.valueOf(session.getUserId())));
    }

    /**
     * Saves a new neighbourhood; the server answers with it, id included.
     */
    public Observable<NeighborhoodResponse.Neighborhood> getNeighborhoodDetail(NeighborhoodResponse.Neighborhood neighborhood) {
        return request(api.createNeighborhood(session.getToken(), neighborhood));
    }

    /**
     * Deletes a saved neighbourhood (the presenter reports it back with its id, for the list to drop it).
     */
    public Observable<SimpleResponse> subscribe(NeighborhoodResponse.Neighborhood neighborhood) {
        return request(api.deleteNeighborhood(session.getToken(), String.valueOf(neighborhood.getId()),
                String.valueOf(session.getUserId())));
    }

    /**
     * Updates a saved neighbourhood (the presenter reports it back to the editor's onUnsubscribed).
     */
    public Observable<SimpleResponse> unsubscribe(NeighborhoodResponse.Neighborhood neighborhood) {
        return request(api.updateNeighborhood(session.getToken(), neighborhood));
    }

    /**
     * Asks whether a report may be made at this point.
     */
    public Observable<SimpleResponse> verifyLocation(double latitude, double longitude) {
        return request(api.validateEmergencyRequest(session.getToken(), latitude, longitude, session.getCveEdo(),
                session.getUserId()));
    }

    public Observable<NoticeListResponse> getNotices(NoticeListBody body) {
        return request(api.getNoticesByNeighborhood(session.getToken(), body));
    }

    public Observable<NoticeResponse> getNoticeDetail(int id) {
        return request(api.getNoticeById(session.getToken(), String.valueOf(id)));
    }

    public Observable<SimpleResponse> sendNoticeReport(NoticeReportBody body) {
        return request(api.createNotice(session.getToken(), body));
    }
}
