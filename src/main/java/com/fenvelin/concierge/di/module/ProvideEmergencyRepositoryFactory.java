/*
 * Supplies an EmergencyRepository for Dagger. Each get() takes an EmergencyApi and a
 * SessionManager from their providers and passes both to ServiceModule's createFifthService,
 * returning that result after a null check and keeping no copy.
 */
package com.fenvelin.concierge.di.module;

import app.core.data.network.repository.EmergencyRepository;
import app.network.service.EmergencyApi;
import app.core.data.local.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideEmergencyRepositoryFactory implements Factory<EmergencyRepository> {
  private final ServiceModule module;
  private final Provider<EmergencyApi> serviceProvider;
  private final Provider<SessionManager> sessionProvider;

  public ProvideEmergencyRepositoryFactory(ServiceModule module, Provider<EmergencyApi> serviceProvider, Provider<SessionManager> sessionProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public EmergencyRepository get() {  
    // Providers are asked in argument order on every call, EmergencyApi first and then
    // SessionManager.
    EmergencyRepository provided = module.createFifthService(serviceProvider.get(), sessionProvider.get());
    // A null result throws a NullPointerException with this message instead of returning.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<EmergencyRepository> create(ServiceModule module, Provider<EmergencyApi> serviceProvider, Provider<SessionManager> sessionProvider) {  
    return new ProvideEmergencyRepositoryFactory(module, serviceProvider, sessionProvider);
  }
}
