/*
 * Static helpers that write a Retrofit and a RemoteConfigRepository straight into SplashActivity's
 * package-private fields, which therefore cannot be private.
 */
package com.fenvelin.concierge.ui.modules.splash;

import app.core.platform.remote.repository.RemoteConfigRepository;

import retrofit2.Retrofit;

public final class SplashActivity_MembersInjector {
  public static void injectRetrofit(SplashActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectRemoteConfigRepository(SplashActivity instance, RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
