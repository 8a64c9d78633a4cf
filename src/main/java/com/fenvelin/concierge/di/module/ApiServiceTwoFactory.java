package com.fenvelin.concierge.di.module;

import app.network.service.RemoteConfigApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies RemoteConfigApi through createReportService. The Retrofit it is built on comes from
 * whichever provider is passed to create.
 */
public final class ApiServiceTwoFactory implements b_2<RemoteConfigApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public ApiServiceTwoFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<RemoteConfigApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new ApiServiceTwoFactory(module, retrofit);
  }

  @Override
  public RemoteConfigApi get() {
    RemoteConfigApi reportService = module.createReportService(retrofit.get());
    d_2.a(reportService, "Cannot return null from a non-@Nullable @Provides method");
    return reportService;
  }
}
