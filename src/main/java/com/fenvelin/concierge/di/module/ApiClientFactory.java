package com.fenvelin.concierge.di.module;

import app.network.service.ButtonApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies ButtonApi through NetworkModule.createButtonApi. The Retrofit used is whichever
 * provider is passed to create.
 */
public final class ApiClientFactory implements b_2<ButtonApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public ApiClientFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<ButtonApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new ApiClientFactory(module, retrofit);
  }

  @Override
  public ButtonApi get() {
    // The Retrofit provider is queried again on each get(), and no client is kept here.
    ButtonApi buttonApi = module.createButtonApi(retrofit.get());
    d_2.a(buttonApi, "Cannot return null from a non-@Nullable @Provides method");
    return buttonApi;
  }
}
