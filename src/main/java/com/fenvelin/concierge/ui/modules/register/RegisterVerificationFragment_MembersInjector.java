package com.fenvelin.concierge.ui.modules.register;

import core.app.data.remote.service.FormsSource;

import d.b_2;

import retrofit2.Retrofit;

/**
 * Assigns the fields directly, so cache and retrofit in the fragment must stay non-private.
 */
public final class RegisterVerificationFragment_MembersInjector implements b_2<RegisterVerificationFragment> {

  public static void injectCache(RegisterVerificationFragment instance, FormsSource cache) {
    instance.cache = cache;
  }

  public static void injectRetrofit(RegisterVerificationFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
