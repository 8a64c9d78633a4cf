/*
 * Static setters that hand a HomeFragment its ChatRepository, EmergencyRepository and Retrofit by
 * writing its package-visible fields directly.
 */
package com.fenvelin.concierge.ui.modules.home;

import app.core.data.network.repository.EmergencyRepository;
import app.core.data.network.repository.ChatRepository;

import retrofit2.Retrofit;

public final class HomeFragmentInjector {

	public static void injectNotificationService(HomeFragment instance,
												 ChatRepository repository) {
		instance.repository = repository;
	}

	public static void injectApiService(HomeFragment instance, EmergencyRepository interactor) {
		instance.interactor = interactor;
	}

	public static void injectRetrofit(HomeFragment instance, Retrofit retrofit) {
		instance.retrofit = retrofit;
	}

}
