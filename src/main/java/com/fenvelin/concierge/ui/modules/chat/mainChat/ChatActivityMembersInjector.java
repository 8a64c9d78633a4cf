package com.fenvelin.concierge.ui.modules.chat.mainChat;

import core.infra.app.data.model.FlicButtonEvent;

import dagger.MembersInjector;

import retrofit2.Retrofit;

/**
 * Both stores have the type FlicButtonEvent, so the method chosen, not the type, decides the
 * field. Primary sets sessionStore and secondary sets mediaStore.
 */
public final class ChatActivityMembersInjector implements MembersInjector<ChatActivity> {

    public static void injectRetrofit(ChatActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

    public static void injectPrimaryHelper(ChatActivity instance, FlicButtonEvent sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void injectSecondaryHelper(ChatActivity instance, FlicButtonEvent mediaStore) {
        instance.mediaStore = mediaStore;
    }
}
