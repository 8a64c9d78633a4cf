package com.fenvelin.concierge.di.module;

import c.g.c.e_2;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * One of four Retrofit factories. Each one calls a different NetworkModule method with an e_2
 * provider, and this one uses createButtonsRetrofit.
 */
public final class RetrofitOneFactory implements b_2<Retrofit> {
  private final NetworkModule module;

  private final a_2<e_2> gson;

  public RetrofitOneFactory(NetworkModule module, a_2<e_2> gson) {
    this.module = module;
    this.gson = gson;
  }

  public static b_2<Retrofit> create(NetworkModule module, a_2<e_2> gson) {
    return new RetrofitOneFactory(module, gson);
  }

  @Override
  public Retrofit get() {
    Retrofit retrofit = module.createButtonsRetrofit(gson.get());
    d_2.a(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
