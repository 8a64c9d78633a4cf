/*
 * Writes a fragment's dependencies straight into its fields through two static setters, one for
 * the EmergencyRepository and one for the Retrofit client.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import retrofit2.Retrofit;

import app.core.data.network.repository.EmergencyRepository;

public final class ListRequestsFragmentMembersInjector {
  public static void injectHelper(ListRequestsFragment instance, EmergencyRepository helper) {
    // The EmergencyRepository is stored in the field named dataStore.
    instance.dataStore = helper;
  }

  public static void injectRetrofit(ListRequestsFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
