/*
 * Supplies NoticeApi from NetworkModule.createConfigService, feeding it the Retrofit obtained from
 * the provider passed to create or to the constructor.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.NoticeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceSevenFactory implements Factory<NoticeApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiServiceSevenFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<NoticeApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceSevenFactory(module, retrofit);
  }

  @Override
  public NoticeApi get() {
    // The module is fixed at construction, while the Retrofit is fetched on each call. A null
    // NoticeApi fails the check below with a NullPointerException.
    NoticeApi configService = module.createConfigService(retrofit.get());
    Preconditions.checkNotNull(configService, "Cannot return null from a non-@Nullable @Provides method");
    return configService;
  }
}
