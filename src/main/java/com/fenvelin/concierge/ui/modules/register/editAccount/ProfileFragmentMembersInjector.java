/*
 * Static setters that assign dependencies directly to ProfileFragment fields with no checks, so a
 * null argument is stored as null.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import core.data.source.remote.api.FormsSource;
import app.core.platform.remote.repository.RemoteConfigRepository;

import retrofit2.Retrofit;

public final class ProfileFragmentMembersInjector {
	public static void injectRetrofit(ProfileFragment instance, Retrofit retrofit) {
		instance.retrofit = retrofit;
	}

	public static void injectApiManager(ProfileFragment instance, FormsSource apiManager) {
		instance.repository = apiManager;
	}

	public static void injectPreference(ProfileFragment instance, RemoteConfigRepository splashRepository) {
		instance.splashRepository = splashRepository;
	}

	/**
	 * Takes the same FormsSource type as injectApiManager but sets loginRepository, while
	 * injectApiManager sets repository.
	 */
	public static void injectSecondaryApiManager(ProfileFragment instance,
			FormsSource secondaryApiManager) {
		instance.loginRepository = secondaryApiManager;
	}
}
