package com.fenvelin.concierge.di.module;

import app.network.service.NoticeApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies NoticeApi through createConfigService. The Retrofit it is built on comes from whichever
 * provider is passed to create.
 */
public final class ApiServiceSevenFactory implements b_2<NoticeApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public ApiServiceSevenFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<NoticeApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new ApiServiceSevenFactory(module, retrofit);
  }

  @Override
  public NoticeApi get() {
    NoticeApi configService = module.createConfigService(retrofit.get());
    d_2.a(configService, "Cannot return null from a non-@Nullable @Provides method");
    return configService;
  }
}
