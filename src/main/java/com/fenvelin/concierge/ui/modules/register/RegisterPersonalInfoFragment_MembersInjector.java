package com.fenvelin.concierge.ui.modules.register;

import core.app.data.remote.service.FormsSource;

import d.b_2;

import retrofit2.Retrofit;

public final class RegisterPersonalInfoFragment_MembersInjector implements b_2<RegisterPersonalInfoFragment> {

  /**
   * Despite its name, this sets the userRepository field. That field must stay non-private.
   */
  public static void injectCache(RegisterPersonalInfoFragment instance, FormsSource userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectRetrofit(RegisterPersonalInfoFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
