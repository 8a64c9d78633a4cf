/*
 * Dagger members injector that fills the FormsSource and Retrofit fields of a
 * DynamicQuestionFragment. injectMembers asks each provider for an instance at that moment and
 * assigns it straight to the fragment's fields. The static helpers set one field each.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import core.data.source.remote.api.FormsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Inyecta las dependencias de {@link DynamicQuestionFragment}.
 */
public final class DynamicQuestionFragmentInjector implements MembersInjector<DynamicQuestionFragment> {

    private final Provider<FormsSource> serviceProvider;
    private final Provider<Retrofit> retrofitProvider;

    public DynamicQuestionFragmentInjector(Provider<FormsSource> serviceProvider, Provider<Retrofit> retrofitProvider) {
        this.serviceProvider = serviceProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public void injectMembers(DynamicQuestionFragment fragment) {
        // The providers are queried on every injection, so each fragment gets whatever instance
        // they return at that time.
        injectService(fragment, serviceProvider.get());
        injectRetrofit(fragment, retrofitProvider.get());
    }

    public static void injectService(DynamicQuestionFragment fragment, FormsSource formsSource) {
        // Direct field assignment requires the fragment's field to be visible from this package.
        fragment.service = formsSource;
    }
    public static void injectRetrofit(DynamicQuestionFragment fragment, Retrofit retrofit) {
        fragment.retrofit = retrofit;
    }
}
