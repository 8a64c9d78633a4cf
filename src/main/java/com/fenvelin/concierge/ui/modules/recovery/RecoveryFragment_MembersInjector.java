/*
 * Writes the injected FormsSource and Retrofit into RecoveryFragment's package-visible fields, one
 * static setter for each field.
 */
package com.fenvelin.concierge.ui.modules.recovery;

import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class RecoveryFragment_MembersInjector {

  public static void injectApi(RecoveryFragment instance, FormsSource api) {
    instance.api = api;
  }

  public static void injectRetrofit(RecoveryFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
