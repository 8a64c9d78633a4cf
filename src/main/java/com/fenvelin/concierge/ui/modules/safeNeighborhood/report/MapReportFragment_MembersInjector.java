/*
 * Static helpers that write a DataSource and a Retrofit instance directly into the matching fields
 * of a MapReportFragment, one helper per field.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.report;

import app.core.common.data.remote.DataSource;

import retrofit2.Retrofit;

public final class MapReportFragment_MembersInjector {

  public static void injectApiService(MapReportFragment instance, DataSource apiService) {
    instance.apiService = apiService;
  }

  public static void injectRetrofit(MapReportFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
