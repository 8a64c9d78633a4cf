/*
 * Supplies EmergencyApi by calling NetworkModule.createIncidenceService with a Retrofit taken from
 * the injected provider, then refusing a null result.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.EmergencyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceOneFactory implements Factory<EmergencyApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiServiceOneFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<EmergencyApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceOneFactory(module, retrofit);
  }

  @Override
  public EmergencyApi get() {
    // Both the provider lookup and the module call repeat on every get, and nothing here stores
    // the built EmergencyApi between calls.
    EmergencyApi incidenceService = module.createIncidenceService(retrofit.get());
    Preconditions.checkNotNull(incidenceService, "Cannot return null from a non-@Nullable @Provides method");
    return incidenceService;
  }
}
