/*
 * Provides the CitizenApi binding by passing the Retrofit from its provider to
 * NetworkModule.createRefreshTokenService and returning the result, with no caching between get
 * calls.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.CitizenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFiveFactory implements Factory<CitizenApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiServiceFiveFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<CitizenApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceFiveFactory(module, retrofit);
  }

  @Override
  public CitizenApi get() {
    CitizenApi refreshTokenService = module.createRefreshTokenService(retrofit.get());
    // A null from the module becomes a NullPointerException with this message, so consumers of
    // CitizenApi never receive null from this factory.
    Preconditions.checkNotNull(refreshTokenService, "Cannot return null from a non-@Nullable @Provides method");
    return refreshTokenService;
  }
}
