package app.core.data.network.repository;

import app.core.data.local.session.SessionManager;
import app.network.service.ChatApi;

import com.fenvelin.concierge.api.models.body.FinalizeChatBody;
import com.fenvelin.concierge.api.models.responses.ChatRestResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.ChatMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat with the call centre over ChatApi: messages sent over REST and the closing of the
 * citizen's open chat. Calls run on the io scheduler and report on the main thread.
 */
public class ChatRepository {
    private final ChatApi api;
    private final SessionManager session;

    public ChatRepository(ChatApi api, SessionManager session) {
        this.api = api;
        this.session = session;
    }

    private static <T> Observable<T> request(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChatRestResponse> sendMessage(ChatMessage message) {
        return request(api.sendChatMessage(session.getToken(), message));
    }

    /**
     * Closes the citizen's chat at the call centre, so that a new report opens a new one.
     */
    public Observable<SimpleResponse> closeSession() {
        return request(api.closeChat(session.getToken(), new FinalizeChatBody(session.getPhoneNumber())));
    }

    public Observable<SimpleResponse> openChat() {
        return closeSession();
    }

    public Observable<SimpleResponse> sendNotification() {
        return closeSession();
    }

    /**
     * Closes the last chat left active for the citizen's phone.
     */
    public Observable<SimpleResponse> deleteSessions() {
        return request(api.closeLastActiveChat(session.getToken(), session.getPhoneNumber()));
    }
}
