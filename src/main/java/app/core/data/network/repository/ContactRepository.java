package app.core.data.network.repository;

import app.core.data.local.session.SessionManager;
import app.network.service.ContactApi;

import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.concierge.api.models.body.ContactWrapperBoody;
import com.fenvelin.concierge.api.models.body.SendAlertBody;
import com.fenvelin.concierge.api.models.responses.ContactsResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The citizen's trusted contacts over ContactApi, and the alert sent to them. Calls run on the io
 * scheduler and report on the main thread.
 */
public class ContactRepository {
    private final ContactApi api;
    private final SessionManager session;

    public ContactRepository(ContactApi api, SessionManager session) {
        this.api = api;
        this.session = session;
    }

    private static <T> Observable<T> request(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ContactsResponse> getContacts() {
        return request(api.getContacts(session.getToken(), session.getPhoneNumber(), session.getUserId()));
    }

    /**
     * Stores the whole list of contacts.
     */
    public Observable<SimpleResponse> saveContacts(ContactWrapperBoody body) {
        return request(api.addContacts(session.getToken(), body));
    }

    public Observable<SimpleResponse> addContact(ContactBody body) {
        return request(api.updateContact(session.getToken(), body));
    }

    /**
     * Removes the contacts with the given phone numbers.
     */
    public Observable<SimpleResponse> deleteContacts(String phones) {
        return request(api.deleteContacts(session.getToken(), phones, session.getUserId()));
    }

    public Observable<SimpleResponse> sendAlert(SendAlertBody body) {
        return request(api.sendContactAlert(session.getToken(), body));
    }
}
