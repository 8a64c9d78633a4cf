package com.fenvelin.concierge.ui.modules.contacts;

import com.core.app.api.service.ApiService;

import d.b_2;

import retrofit2.Retrofit;

/**
 * Injects dependencies in a {@link SelectContactFragment}
 */
public final class SelectContactFragmentInjector implements b_2<SelectContactFragment> {

    /**
     * Writes the field directly, so apiService and retrofit in the fragment must not be private.
     */
    public static void injectApiService(final SelectContactFragment fragment, final ApiService apiService) {
        fragment.apiService = apiService;
    }

    public static void injectRetrofit(final SelectContactFragment fragment, final Retrofit retrofit) {
        fragment.retrofit = retrofit;
    }

}
