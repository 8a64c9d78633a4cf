/*
 * Static setters that assign the Retrofit and FormsSource a RegisterExtrasFragment needs before
 * its onCreate builds a RegisterPresenter from them.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class RegisterExtrasFragmentMembersInjector {
	public static void injectRetrofit(RegisterExtrasFragment instance, Retrofit retrofit) {
		instance.retrofit = retrofit;
	}

	public static void injectApiManager(RegisterExtrasFragment instance, FormsSource apiManager) {
		instance.apiManager = apiManager;
	}
}
