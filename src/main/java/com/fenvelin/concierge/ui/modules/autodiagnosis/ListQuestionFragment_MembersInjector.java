/*
 * Static setters that put a Retrofit instance and a FormsSource into a ListQuestionFragment's
 * fields; injectFactory writes the FormsSource into localStore.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class ListQuestionFragment_MembersInjector {
    public static void injectRetrofit(ListQuestionFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

    public static void injectFactory(ListQuestionFragment instance, FormsSource factory) {
        instance.localStore = factory;
    }
}
