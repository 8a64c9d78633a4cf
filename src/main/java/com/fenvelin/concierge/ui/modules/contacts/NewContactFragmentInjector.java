package com.fenvelin.concierge.ui.modules.contacts;

import app.core.data.network.repository.ContactRepository;

import retrofit2.Retrofit;

/**
 * Injects dependencies in a {@link NewContactFragment}
 */
public final class NewContactFragmentInjector {

    /**
     * Writes the field directly, so repository and retrofit in the fragment must not be private.
     */
    public static void injectApiService(final NewContactFragment fragment, final ContactRepository apiService) {
        fragment.repository = apiService;
    }

    public static void injectRetrofit(final NewContactFragment fragment, final Retrofit retrofit) {
        fragment.retrofit = retrofit;
    }

}
