/*
 * Supplies a ContactRepository for Dagger. Each get() takes a ContactApi and a SessionManager from
 * their providers and passes both to ServiceModule's createFourthService, so whatever that method
 * returns is handed out directly, without caching here.
 */
package com.fenvelin.concierge.di.module;

import app.core.data.network.repository.ContactRepository;
import app.network.service.ContactApi;
import app.core.data.local.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideContactRepositoryFactory implements Factory<ContactRepository> {
  private final ServiceModule module;
  private final Provider<ContactApi> serviceProvider;
  private final Provider<SessionManager> sessionProvider;

  public ProvideContactRepositoryFactory(ServiceModule module, Provider<ContactApi> serviceProvider, Provider<SessionManager> sessionProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ContactRepository get() {  
    // Both providers are asked on every call, so whether the API or session instance is new or
    // shared depends on how those providers are scoped.
    ContactRepository provided = module.createFourthService(serviceProvider.get(), sessionProvider.get());
    // A null result throws a NullPointerException with this message rather than being returned.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ContactRepository> create(ServiceModule module, Provider<ContactApi> serviceProvider, Provider<SessionManager> sessionProvider) {  
    return new ProvideContactRepositoryFactory(module, serviceProvider, sessionProvider);
  }
}
