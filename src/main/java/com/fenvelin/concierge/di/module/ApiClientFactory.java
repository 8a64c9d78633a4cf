/*
 * Builds the ButtonApi binding on demand. get pulls a Retrofit from its provider, hands it to
 * NetworkModule.createAuthService, then rejects a null result. Nothing is cached, so each get
 * repeats both calls.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.ButtonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ButtonApi through NetworkModule.createAuthService. The Retrofit used is whichever
 * provider is passed to create.
 */
public final class ApiClientFactory implements Factory<ButtonApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiClientFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<ButtonApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiClientFactory(module, retrofit);
  }

  @Override
  public ButtonApi get() {
    // retrofit.get runs before the module method, so a failure in the Retrofit provider surfaces
    // here before createAuthService is reached.
    ButtonApi buttonApi = module.createAuthService(retrofit.get());
    Preconditions.checkNotNull(buttonApi, "Cannot return null from a non-@Nullable @Provides method");
    return buttonApi;
  }
}
