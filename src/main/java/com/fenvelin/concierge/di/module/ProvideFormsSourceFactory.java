/*
 * Supplies a FormsSource for Dagger. Each get() takes a CitizenApi and a SessionManager from their
 * providers and passes both to ServiceModule's createThirdService, so the forms source is built on
 * the same API interface that serves token refresh.
 */
package com.fenvelin.concierge.di.module;

import core.data.source.remote.api.FormsSource;
import app.network.service.CitizenApi;
import app.core.data.local.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFormsSourceFactory implements Factory<FormsSource> {
  private final ServiceModule module;
  private final Provider<CitizenApi> serviceProvider;
  private final Provider<SessionManager> sessionProvider;

  public ProvideFormsSourceFactory(ServiceModule module, Provider<CitizenApi> serviceProvider, Provider<SessionManager> sessionProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FormsSource get() {  
    // Both providers are asked each time get() runs, so nothing is cached in this factory.
    FormsSource provided = module.createThirdService(serviceProvider.get(), sessionProvider.get());
    // A null from createThirdService throws a NullPointerException with this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FormsSource> create(ServiceModule module, Provider<CitizenApi> serviceProvider, Provider<SessionManager> sessionProvider) {  
    return new ProvideFormsSourceFactory(module, serviceProvider, sessionProvider);
  }
}
