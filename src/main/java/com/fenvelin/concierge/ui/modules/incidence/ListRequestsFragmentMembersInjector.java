package com.fenvelin.concierge.ui.modules.incidence;

import d.b_2;

import retrofit2.Retrofit;

import core.common.app.data.parser.GsonParser;

public final class ListRequestsFragmentMembersInjector implements b_2<ListRequestsFragment> {
  public static void injectHelper(ListRequestsFragment instance, GsonParser helper) {
    // The GsonParser is stored in the field named dataStore.
    instance.dataStore = helper;
  }

  public static void injectRetrofit(ListRequestsFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
