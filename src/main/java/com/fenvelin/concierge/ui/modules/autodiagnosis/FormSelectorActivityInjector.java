package com.fenvelin.concierge.ui.modules.autodiagnosis;

import core.data.source.remote.api.FormsSource;

import dagger.MembersInjector;

import retrofit2.Retrofit;

/**
 * Inyecta las dependencias de {@link FormSelectorActivity}.
 */
public final class FormSelectorActivityInjector implements MembersInjector<FormSelectorActivity> {

    @Override
    public void injectMembers(FormSelectorActivity activity) {
        injectFormsSource(activity, activity.formsSource);
        injectRetrofit(activity, activity.retrofit);
    }

    /**
     * Writes the field directly, so the field must be visible from this package.
     */
    public static void injectFormsSource(FormSelectorActivity acivity, FormsSource deliverySource) {
        acivity.formsSource = deliverySource;
    }

    public static void injectRetrofit(FormSelectorActivity acivity, Retrofit retrofit) {
        acivity.retrofit = retrofit;
    }
}
