package com.fenvelin.concierge.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * One of four Retrofit factories. Each one calls a different NetworkModule method with an Gson
 * provider, and this one uses createCallbackRetrofit.
 */
public final class RetrofitFourFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gson;

  public RetrofitFourFactory(NetworkModule module, Provider<Gson> gson) {
    this.module = module;
    this.gson = gson;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<Gson> gson) {
    return new RetrofitFourFactory(module, gson);
  }

  @Override
  public Retrofit get() {
    Retrofit retrofit = module.createCallbackRetrofit(gson.get());
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
