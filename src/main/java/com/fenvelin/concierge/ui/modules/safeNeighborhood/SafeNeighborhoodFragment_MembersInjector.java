package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import app.core.common.data.remote.DataSource;

import retrofit2.Retrofit;

/**
 * Writes the fragment's dataSource and retrofit fields directly. Each call overwrites the
 * previous value.
 */
public final class SafeNeighborhoodFragment_MembersInjector {
  public static void injectApi(SafeNeighborhoodFragment instance, DataSource api) {
    instance.dataSource = api;
  }

  public static void injectRetrofit(SafeNeighborhoodFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
