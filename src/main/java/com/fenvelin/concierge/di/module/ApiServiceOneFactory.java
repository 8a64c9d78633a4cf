package com.fenvelin.concierge.di.module;

import app.network.service.EmergencyApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies EmergencyApi through createIncidenceService. The Retrofit it is built on comes from
 * whichever provider is passed to create.
 */
public final class ApiServiceOneFactory implements b_2<EmergencyApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public ApiServiceOneFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<EmergencyApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new ApiServiceOneFactory(module, retrofit);
  }

  @Override
  public EmergencyApi get() {
    EmergencyApi incidenceService = module.createIncidenceService(retrofit.get());
    d_2.a(incidenceService, "Cannot return null from a non-@Nullable @Provides method");
    return incidenceService;
  }
}
