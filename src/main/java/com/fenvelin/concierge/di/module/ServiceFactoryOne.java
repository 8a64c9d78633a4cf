/*
 * Builds a PhysicalButtonService by collecting a ButtonApi, a CitizenApi and a SessionManager from
 * their providers. It passes them to ServiceModule.createFirstService, which constructs a new
 * service from them. The three providers are read in argument order on every get, and no result is
 * kept, so each call gives a fresh PhysicalButtonService.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.ButtonApi;
import app.network.service.CitizenApi;

import core.infra.data.remote.service.PhysicalButtonService;

import app.core.data.local.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactoryOne implements Factory<PhysicalButtonService> {
  private final ServiceModule module;

  private final Provider<ButtonApi> buttonApi;

  private final Provider<CitizenApi> citizenApi;

  private final Provider<SessionManager> sessionManager;

  public ServiceFactoryOne(ServiceModule module, Provider<ButtonApi> buttonApi,
      Provider<CitizenApi> citizenApi, Provider<SessionManager> sessionManager) {
    this.module = module;
    this.buttonApi = buttonApi;
    this.citizenApi = citizenApi;
    this.sessionManager = sessionManager;
  }

  public static Factory<PhysicalButtonService> create(ServiceModule module,
      Provider<ButtonApi> buttonApi, Provider<CitizenApi> citizenApi, Provider<SessionManager> sessionManager) {
    return new ServiceFactoryOne(module, buttonApi, citizenApi, sessionManager);
  }

  @Override
  public PhysicalButtonService get() {
    // createFirstService and createFirstServiceAlt have identical bodies, so this factory and
    // ServiceFactoryTwo build the same kind of service from the same inputs.
    PhysicalButtonService physicalButtonService = module.createFirstService(buttonApi.get(), citizenApi.get(), sessionManager.get());
    Preconditions.checkNotNull(physicalButtonService, "Cannot return null from a non-@Nullable @Provides method");
    return physicalButtonService;
  }
}
