/*
 * Static setters that put a Retrofit and a FormsSource into RegisterAddressFragment; the
 * FormsSource goes into the userRepository field.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class RegisterAddressFragmentMembersInjector {
	public static void injectRetrofit(RegisterAddressFragment instance, Retrofit retrofit) {
		instance.retrofit = retrofit;
	}

	public static void injectApiManager(RegisterAddressFragment instance, FormsSource apiManager) {
		instance.userRepository = apiManager;
	}
}
