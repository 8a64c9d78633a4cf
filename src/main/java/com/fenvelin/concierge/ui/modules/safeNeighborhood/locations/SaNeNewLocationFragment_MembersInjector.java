/*
 * Static setters that write the injected DataSource and Retrofit into the fragment's
 * package-visible fields, which is why those two fields are not private.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import app.core.common.data.remote.DataSource;

import retrofit2.Retrofit;

public final class SaNeNewLocationFragment_MembersInjector {

  public static void injectRepository(SaNeNewLocationFragment instance, DataSource repository) {
    instance.repository = repository;
  }

  public static void injectRetrofit(SaNeNewLocationFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
