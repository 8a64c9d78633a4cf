package app.core.data.local.session;

import com.google.gson.Gson;

/**
 * Fills the members of a SessionManager passed to the component's inject(SessionManager).
 */
public final class SessionManager_MembersInjector {
  public static void injectGson(SessionManager instance, Gson gson) {
    instance.gson = gson;
  }
}
