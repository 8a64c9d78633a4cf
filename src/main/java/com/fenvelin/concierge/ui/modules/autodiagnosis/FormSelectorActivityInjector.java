/*
 * Dagger members injector that fills the FormsSource and Retrofit fields of a FormSelectorActivity
 * from two providers. injectMembers asks each provider for an instance at injection time and
 * assigns it with the static helpers, which write the activity's fields directly.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import core.data.source.remote.api.FormsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Inyecta las dependencias de {@link FormSelectorActivity}.
 */
public final class FormSelectorActivityInjector implements MembersInjector<FormSelectorActivity> {

    private final Provider<FormsSource> formsSourceProvider;
    private final Provider<Retrofit> retrofitProvider;

    public FormSelectorActivityInjector(Provider<FormsSource> formsSourceProvider, Provider<Retrofit> retrofitProvider) {
        this.formsSourceProvider = formsSourceProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public void injectMembers(FormSelectorActivity activity) {
        injectFormsSource(activity, formsSourceProvider.get());
        injectRetrofit(activity, retrofitProvider.get());
    }

    /**
     * Writes the field directly, so the activity's formsSource must be visible from this package.
     */
    public static void injectFormsSource(FormSelectorActivity acivity, FormsSource deliverySource) {
        acivity.formsSource = deliverySource;
    }

    public static void injectRetrofit(FormSelectorActivity acivity, Retrofit retrofit) {
        acivity.retrofit = retrofit;
    }
}
