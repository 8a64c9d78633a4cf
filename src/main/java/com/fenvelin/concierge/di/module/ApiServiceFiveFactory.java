package com.fenvelin.concierge.di.module;

import app.network.service.CitizenApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies CitizenApi through createRefreshTokenService. The Retrofit it is built on comes from
 * whichever provider is passed to create.
 */
public final class ApiServiceFiveFactory implements b_2<CitizenApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public ApiServiceFiveFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<CitizenApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new ApiServiceFiveFactory(module, retrofit);
  }

  @Override
  public CitizenApi get() {
    CitizenApi refreshTokenService = module.createRefreshTokenService(retrofit.get());
    d_2.a(refreshTokenService, "Cannot return null from a non-@Nullable @Provides method");
    return refreshTokenService;
  }
}
