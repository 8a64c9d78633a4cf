package app.core.platform.remote.repository;

import app.core.data.local.session.SessionManager;
import app.network.service.RemoteConfigApi;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the remote config of one state flavour. The caller parses and caches the JSON.
 */
public class RemoteConfigRepository {
    private final RemoteConfigApi api;

    public RemoteConfigRepository(RemoteConfigApi api, SessionManager session) {
        this.api = api;
    }

    public Observable<JsonObject> fetchRemoteConfig(String cveFlavor) {
        return api.getRemoteConfig(cveFlavor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
