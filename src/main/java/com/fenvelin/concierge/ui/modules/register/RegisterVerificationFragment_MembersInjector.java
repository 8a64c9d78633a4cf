/*
 * Writes RegisterVerificationFragment's cache and retrofit fields; both must be set before its
 * onCreate hands them to the presenter.
 */
package com.fenvelin.concierge.ui.modules.register;

import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class RegisterVerificationFragment_MembersInjector {

  public static void injectCache(RegisterVerificationFragment instance, FormsSource cache) {
    instance.cache = cache;
  }

  public static void injectRetrofit(RegisterVerificationFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
