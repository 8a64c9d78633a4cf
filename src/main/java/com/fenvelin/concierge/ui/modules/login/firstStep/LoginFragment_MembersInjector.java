/*
 * Static setters that write the injected FormsSource and Retrofit into LoginFragment fields. They
 * must run before onCreate, which passes both to LoginFirstStepPresenter.
 */
package com.fenvelin.concierge.ui.modules.login.firstStep;

import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class LoginFragment_MembersInjector {

    public static void injectLoginService(LoginFragment instance, FormsSource loginService) {
        instance.loginService = loginService;
    }

    public static void injectRetrofit(LoginFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
