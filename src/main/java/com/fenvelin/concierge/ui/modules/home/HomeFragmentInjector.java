package com.fenvelin.concierge.ui.modules.home;

import app.common.core.remote.service.ApiService;
import app.common.core.remote.service.NotificationService;

import d.b_2;

import retrofit2.Retrofit;

/**
 * Setters called by the injector. Each writes straight to a HomeFragment field, so those fields
 * must not be private and stay null until injected.
 */
public final class HomeFragmentInjector implements b_2<HomeFragment> {

	public static void injectNotificationService(HomeFragment instance,
												 NotificationService repository) {
		instance.repository = repository;
	}

	public static void injectApiService(HomeFragment instance, ApiService interactor) {
		instance.interactor = interactor;
	}

	public static void injectRetrofit(HomeFragment instance, Retrofit retrofit) {
		instance.retrofit = retrofit;
	}

}
