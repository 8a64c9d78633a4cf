package com.fenvelin.concierge.di.module;

import app.core.data.local.session.SessionManager;

import com.fenvelin.concierge.di.AssistanceApplication;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

/**
 * Supplies SessionManager through AppModule.newAdapter. Because newAdapter always constructs one,
 * each get() returns a distinct SessionManager.
 */
public final class AdapterFactory implements b_2<SessionManager> {
  private final AppModule module;

  private final a_2<AssistanceApplication> application;

  public AdapterFactory(AppModule module, a_2<AssistanceApplication> application) {
    this.module = module;
    this.application = application;
  }

  public static b_2<SessionManager> create(AppModule module,
      a_2<AssistanceApplication> application) {
    return new AdapterFactory(module, application);
  }

  @Override
  public SessionManager get() {
    // The application provider is queried on every call, so its result is what the new
    // SessionManager receives.
    SessionManager sessionManager = module.newAdapter(application.get());
    d_2.a(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
    return sessionManager;
  }
}
