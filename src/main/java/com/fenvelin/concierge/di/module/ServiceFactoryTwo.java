package com.fenvelin.concierge.di.module;

import app.network.service.ButtonApi;
import app.network.service.CitizenApi;

import app.core.data.network.repository.PhysicalButtonService;

import app.core.data.local.session.SessionManager;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

/**
 * Supplies PhysicalButtonService through createFirstServiceAlt rather than createFirstService. On
 * every get(), the providers are queried in the order ButtonApi, CitizenApi, SessionManager, and a
 * new service results.
 */
public final class ServiceFactoryTwo implements b_2<PhysicalButtonService> {
  private final ServiceModule module;

  private final a_2<ButtonApi> buttonApi;

  private final a_2<CitizenApi> citizenApi;

  private final a_2<SessionManager> sessionManager;

  public ServiceFactoryTwo(ServiceModule module, a_2<ButtonApi> buttonApi,
      a_2<CitizenApi> citizenApi, a_2<SessionManager> sessionManager) {
    this.module = module;
    this.buttonApi = buttonApi;
    this.citizenApi = citizenApi;
    this.sessionManager = sessionManager;
  }

  public static b_2<PhysicalButtonService> create(ServiceModule module,
      a_2<ButtonApi> buttonApi, a_2<CitizenApi> citizenApi, a_2<SessionManager> sessionManager) {
    return new ServiceFactoryTwo(module, buttonApi, citizenApi, sessionManager);
  }

  @Override
  public PhysicalButtonService get() {
    PhysicalButtonService physicalButtonService = module.createFirstServiceAlt(buttonApi.get(), citizenApi.get(), sessionManager.get());
    d_2.a(physicalButtonService, "Cannot return null from a non-@Nullable @Provides method");
    return physicalButtonService;
  }
}
