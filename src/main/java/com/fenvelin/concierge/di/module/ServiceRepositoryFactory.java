/*
 * Builds a RemoteConfigRepository by passing a RemoteConfigApi and a SessionManager from its two
 * providers to ServiceModule.createSeventhService, which constructs a new repository on each get
 * call.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.RemoteConfigApi;

import app.core.platform.remote.repository.RemoteConfigRepository;

import app.core.data.local.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceRepositoryFactory implements Factory<RemoteConfigRepository> {
  private final ServiceModule service;

  /**
   * serviceOne supplies the RemoteConfigApi and serviceTwo the SessionManager, matching the order
   * in which createSeventhService takes them.
   */
  private final Provider<RemoteConfigApi> serviceOne;

  private final Provider<SessionManager> serviceTwo;

  public ServiceRepositoryFactory(ServiceModule service, Provider<RemoteConfigApi> serviceOne,
      Provider<SessionManager> serviceTwo) {
    this.service = service;
    this.serviceOne = serviceOne;
    this.serviceTwo = serviceTwo;
  }

  public static Factory<RemoteConfigRepository> create(ServiceModule service,
      Provider<RemoteConfigApi> serviceOne, Provider<SessionManager> serviceTwo) {
    return new ServiceRepositoryFactory(service, serviceOne, serviceTwo);
  }

  @Override
  public RemoteConfigRepository get() {
    RemoteConfigRepository reportSource = service.createSeventhService(serviceOne.get(), serviceTwo.get());
    // A null repository would throw NullPointerException here, though createSeventhService as
    // shown always returns a newly constructed object.
    Preconditions.checkNotNull(reportSource, "Cannot return null from a non-@Nullable @Provides method");
    return reportSource;
  }
}
