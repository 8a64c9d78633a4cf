/*
 * Static helpers that write a RegisterPersonalInfoFragment's FormsSource and Retrofit straight
 * into its fields, one field per method and nothing else.
 */
package com.fenvelin.concierge.ui.modules.register;

import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class RegisterPersonalInfoFragment_MembersInjector {

  public static void injectCache(RegisterPersonalInfoFragment instance, FormsSource userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectRetrofit(RegisterPersonalInfoFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
