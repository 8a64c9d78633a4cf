/*
 * Static setters that write each dependency straight into a field of a LanguageFragment, so the
 * fields they reach must stay visible from this package.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import core.data.source.remote.api.FormsSource;
import app.core.platform.remote.repository.RemoteConfigRepository;

import retrofit2.Retrofit;

public final class LanguageFragmentMembersInjector {
	public static void injectRetrofit(LanguageFragment instance, Retrofit retrofit) {
		instance.retrofit = retrofit;
	}

	public static void injectApiManager(LanguageFragment instance, FormsSource apiManager) {
		instance.repository = apiManager;
	}

	public static void injectPreference(LanguageFragment instance, RemoteConfigRepository splashRepository) {
		instance.splashRepository = splashRepository;
	}

	/**
	 * Takes the same FormsSource type as injectApiManager but fills loginRepository rather than
	 * repository, so swapping the two calls swaps the fields.
	 */
	public static void injectSecondaryApiManager(LanguageFragment instance,
			FormsSource secondaryApiManager) {
		instance.loginRepository = secondaryApiManager;
	}
}
