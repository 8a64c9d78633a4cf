/*
 * Static helpers that write a Retrofit instance and a PhysicalButtonService into a
 * PhysicalButtonFragment's package-visible fields; the service goes into the field named service.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import core.infra.data.remote.service.PhysicalButtonService;

import retrofit2.Retrofit;

public final class PhysicalButtonFragment_MembersInjector {
  public static void injectRetrofit(PhysicalButtonFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectApiService(PhysicalButtonFragment instance,
      PhysicalButtonService apiService) {
    instance.service = apiService;
  }
}
