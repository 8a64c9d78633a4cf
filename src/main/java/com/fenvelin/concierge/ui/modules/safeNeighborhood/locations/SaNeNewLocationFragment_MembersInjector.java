package com.fenvelin.concierge.ui.modules.safeNeighborhood.locations;

import c.i.a.b.a.DataSource;

import d.b_2;

import retrofit2.Retrofit;

/**
 * Sets the fragment's repository and retrofit fields. Both must be set before onCreate builds the
 * presenter from them.
 */
public final class SaNeNewLocationFragment_MembersInjector implements b_2<SaNeNewLocationFragment> {

  public static void injectRepository(SaNeNewLocationFragment instance, DataSource repository) {
    instance.repository = repository;
  }

  public static void injectRetrofit(SaNeNewLocationFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
