/*
 * Fetches the remote config through the repository and reports to SplashView. JSON that parses is
 * saved through sessionManager, and then onSplashReady is called. A null parse result or a fetch
 * error falls back to checkCachedConfig, which continues with an older saved config or reports an
 * error. An exception during parsing or saving goes straight to showError without checking the
 * cache.
 */
package com.fenvelin.concierge.ui.modules.splash;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.core.data.local.session.SessionManager;
import app.core.platform.remote.repository.RemoteConfigRepository;

import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;

public class SplashPresenter {
  public static final String TAG = "e";

  private SplashView view;
  private RemoteConfigRepository remoteConfigRepository;
  private SessionManager sessionManager;
  private Gson gson;

  public SplashPresenter(SplashView view, RemoteConfigRepository remoteConfigRepository, SessionManager sessionManager, Gson gson) {
    this.view = view;
    this.remoteConfigRepository = remoteConfigRepository;
    this.sessionManager = sessionManager;
    this.gson = gson;
  }

  public void loadRemoteConfig(String lng) {
    remoteConfigRepository.fetchRemoteConfig(lng).subscribe(json -> handleRemoteConfig(json), error -> handleError(error));
  }

  private void checkCachedConfig() {
    if (sessionManager.getRemoteConfig() != null) {
      view.onSplashReady();
    } else {
      view.showError("Ocurrió un error al obtener el perfil de estado");
    }
  }

  private void handleRemoteConfig(JsonObject json) {
    Log.d(TAG, "onGetRemoteConfigSuccess: " + json);
    try {
      // Gson returns null here for a null JSON element, which sends the flow to checkCachedConfig;
      // the parsed object is serialized again before it is saved.
      RemoteConfigResponse response = new Gson().fromJson(json, RemoteConfigResponse.class);
      if (response != null) {
        sessionManager.saveRemoteConfig(new Gson().toJson(response));
        view.onSplashReady();
      } else {
        checkCachedConfig();
      }
    } catch (Exception e) {
      Log.i(TAG, e.getMessage());
      view.showError("Ocurrió un error al obtener el perfil de estado");
    }
  }

  private void handleError(Throwable error) {
    // gson.toJson turns the message into a quoted JSON string, or into null when the throwable has
    // no message.
    Log.e(TAG, gson.toJson(error.getMessage()));
    checkCachedConfig();
  }
}
