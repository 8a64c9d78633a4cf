/*
 * Provides RemoteConfigApi by handing the provider's Retrofit to NetworkModule.createReportService
 * and null-checking the result before returning it.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.RemoteConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceTwoFactory implements Factory<RemoteConfigApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiServiceTwoFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<RemoteConfigApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceTwoFactory(module, retrofit);
  }

  @Override
  public RemoteConfigApi get() {
    // A RemoteConfigApi provider is what ServiceRepositoryFactory passes on to
    // ServiceModule.createSeventhService, so this factory can feed that one.
    RemoteConfigApi reportService = module.createReportService(retrofit.get());
    Preconditions.checkNotNull(reportService, "Cannot return null from a non-@Nullable @Provides method");
    return reportService;
  }
}
