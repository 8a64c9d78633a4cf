/*
 * Supplies a SessionManager for injection by asking AppModule.newAdapter for one, passing it the
 * application taken from the injected provider. Because newAdapter constructs with new, each get
 * call yields a distinct SessionManager unless a caller caches it.
 */
package com.fenvelin.concierge.di.module;

import app.core.data.local.session.SessionManager;

import com.fenvelin.concierge.di.AssistanceApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<SessionManager> {
  private final AppModule module;

  private final Provider<AssistanceApplication> application;

  public AdapterFactory(AppModule module, Provider<AssistanceApplication> application) {
    this.module = module;
    this.application = application;
  }

  public static Factory<SessionManager> create(AppModule module,
      Provider<AssistanceApplication> application) {
    return new AdapterFactory(module, application);
  }

  @Override
  public SessionManager get() {
    SessionManager sessionManager = module.newAdapter(application.get());
    // A null result throws NullPointerException here with this message, instead of reaching
    // whatever consumes the SessionManager.
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
    return sessionManager;
  }
}
