package com.fenvelin.concierge.ui.modules.autodiagnosis;

import core.data.source.remote.api.FormsSource;

import dagger.MembersInjector;

import retrofit2.Retrofit;

/**
 * Inyecta las dependencias de {@link DynamicQuestionFragment}.
 */
public final class DynamicQuestionFragmentInjector implements MembersInjector<DynamicQuestionFragment> {

    @Override
    public void injectMembers(DynamicQuestionFragment fragment) {
        injectService(fragment, fragment.service);
        injectRetrofit(fragment, fragment.retrofit);
    }

    /**
     * Writes the field directly, so the field must be visible from this package.
     */
    public static void injectService(DynamicQuestionFragment fragment, FormsSource formsSource) {
        fragment.service = formsSource;
    }
    public static void injectRetrofit(DynamicQuestionFragment fragment, Retrofit retrofit) {
        fragment.retrofit = retrofit;
    }
}
