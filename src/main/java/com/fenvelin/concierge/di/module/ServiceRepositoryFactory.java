package com.fenvelin.concierge.di.module;

import app.network.service.RemoteConfigApi;

import app.core.data.network.repository.RemoteConfigRepository;

import app.core.data.local.session.SessionManager;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

/**
 * Supplies RemoteConfigRepository through ServiceModule.createSeventhService, with the
 * RemoteConfigApi and SessionManager coming from the injected providers.
 */
public final class ServiceRepositoryFactory implements b_2<RemoteConfigRepository> {
  private final ServiceModule service;

  private final a_2<RemoteConfigApi> serviceOne;

  private final a_2<SessionManager> serviceTwo;

  public ServiceRepositoryFactory(ServiceModule service, a_2<RemoteConfigApi> serviceOne,
      a_2<SessionManager> serviceTwo) {
    this.service = service;
    this.serviceOne = serviceOne;
    this.serviceTwo = serviceTwo;
  }

  public static b_2<RemoteConfigRepository> create(ServiceModule service,
      a_2<RemoteConfigApi> serviceOne, a_2<SessionManager> serviceTwo) {
    return new ServiceRepositoryFactory(service, serviceOne, serviceTwo);
  }

  @Override
  public RemoteConfigRepository get() {
    // Java evaluates arguments left to right, so the RemoteConfigApi provider is queried before
    // the SessionManager provider on every call. This class caches neither.
    RemoteConfigRepository reportSource = service.createSeventhService(serviceOne.get(), serviceTwo.get());
    d_2.a(reportSource, "Cannot return null from a non-@Nullable @Provides method");
    return reportSource;
  }
}
