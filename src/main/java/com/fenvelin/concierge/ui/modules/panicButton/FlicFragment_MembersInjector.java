/*
 * Fills a FlicFragment's injected fields from five Dagger providers. injectMembers first sets the
 * three fields declared by the base fragment through BaseFragment_MembersInjector. It then sets
 * the fragment's own buttonsAPiController and retrofit fields through the static helpers below,
 * which other generated code can also call on their own. These fields are assigned directly, so
 * they must not be private in FlicFragment.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import com.google.gson.Gson;

import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.concierge.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FlicFragment_MembersInjector implements MembersInjector<FlicFragment> {
  private final Provider<AssistanceApplication> mAppProvider;

  private final Provider<app.core.data.local.session.SessionManager> preferenceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<core.infra.data.remote.service.PhysicalButtonService> buttonsAPiControllerProvider;

  private final Provider<Retrofit> retrofitProvider;

  public FlicFragment_MembersInjector(
      Provider<AssistanceApplication> mAppProvider,
      Provider<app.core.data.local.session.SessionManager> preferenceProvider,
      Provider<Gson> gsonProvider,
      Provider<core.infra.data.remote.service.PhysicalButtonService> buttonsAPiControllerProvider,
      Provider<Retrofit> retrofitProvider) {
    this.mAppProvider = mAppProvider;
    this.preferenceProvider = preferenceProvider;
    this.gsonProvider = gsonProvider;
    this.buttonsAPiControllerProvider = buttonsAPiControllerProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Only wraps the providers; no provider is asked for a value until injectMembers runs.
   */
  public static MembersInjector<FlicFragment> create(
      Provider<AssistanceApplication> mAppProvider,
      Provider<app.core.data.local.session.SessionManager> preferenceProvider,
      Provider<Gson> gsonProvider,
      Provider<core.infra.data.remote.service.PhysicalButtonService> buttonsAPiControllerProvider,
      Provider<Retrofit> retrofitProvider) {
    return new FlicFragment_MembersInjector(
        mAppProvider,
        preferenceProvider,
        gsonProvider,
        buttonsAPiControllerProvider,
        retrofitProvider);
  }

  /**
   * Each call asks every provider for a value anew, so whether two fragments share an instance
   * depends on the provider's scope, not on this class. It must run before the fragment reads any
   * of these fields.
   */
  @Override
  public void injectMembers(FlicFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectPreference(instance, preferenceProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    injectButtonsAPiController(instance, buttonsAPiControllerProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null service from the provider is stored as
   * is.
   */
  public static void injectButtonsAPiController(
      FlicFragment instance, core.infra.data.remote.service.PhysicalButtonService buttonsAPiController) {
    instance.buttonsAPiController = buttonsAPiController;
  }

  public static void injectRetrofit(FlicFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
