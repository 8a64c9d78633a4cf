/*
 * Provides ButtonApi through NetworkModule.createAuthServiceAlt instead of createAuthService,
 * which ApiClientFactory uses for the same type.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.ButtonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SecondApiClientFactory implements Factory<ButtonApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public SecondApiClientFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<ButtonApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new SecondApiClientFactory(module, retrofit);
  }

  @Override
  public ButtonApi get() {
    // The Retrofit comes from the injected provider on each call, so which Retrofit backs this
    // ButtonApi depends on the provider passed to create.
    ButtonApi buttonApi = module.createAuthServiceAlt(retrofit.get());
    Preconditions.checkNotNull(buttonApi, "Cannot return null from a non-@Nullable @Provides method");
    return buttonApi;
  }
}
