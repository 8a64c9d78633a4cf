package com.fenvelin.concierge.ui.modules.autodiagnosis;

import c.i.a.b.a.c_2;

import d.b_2;

import retrofit2.Retrofit;

/**
 * Static helpers write straight into the fragment's fields, so those fields must not be private.
 */
public final class ListQuestionFragment_MembersInjector implements b_2<ListQuestionFragment> {
    public static void injectRetrofit(ListQuestionFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

    /**
     * The factory is stored in the field named localStore.
     */
    public static void injectFactory(ListQuestionFragment instance, c_2 factory) {
        instance.localStore = factory;
    }
}
