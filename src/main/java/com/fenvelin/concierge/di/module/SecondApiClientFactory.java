package com.fenvelin.concierge.di.module;

import app.network.service.ButtonApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Also supplies ButtonApi, but through createAuthServiceAlt rather than createButtonApi. Which
 * Retrofit it is built on depends on the provider wired in.
 */
public final class SecondApiClientFactory implements b_2<ButtonApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public SecondApiClientFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<ButtonApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new SecondApiClientFactory(module, retrofit);
  }

  @Override
  public ButtonApi get() {
    ButtonApi buttonApi = module.createAuthServiceAlt(retrofit.get());
    d_2.a(buttonApi, "Cannot return null from a non-@Nullable @Provides method");
    return buttonApi;
  }
}
