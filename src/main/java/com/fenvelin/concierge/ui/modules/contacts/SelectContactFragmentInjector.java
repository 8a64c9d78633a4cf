/*
 * Static helpers that write a ContactRepository and a Retrofit directly into a
 * SelectContactFragment's package-visible fields, which its onCreate then hands to the presenter.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import app.core.data.network.repository.ContactRepository;

import retrofit2.Retrofit;

/**
 * Injects dependencies in a {@link SelectContactFragment}
 */
public final class SelectContactFragmentInjector {

    public static void injectApiService(final SelectContactFragment fragment, final ContactRepository apiService) {
        fragment.apiService = apiService;
    }

    public static void injectRetrofit(final SelectContactFragment fragment, final Retrofit retrofit) {
        fragment.retrofit = retrofit;
    }

}
