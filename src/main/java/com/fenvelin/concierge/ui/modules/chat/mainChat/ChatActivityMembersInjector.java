package com.fenvelin.concierge.ui.modules.chat.mainChat;

import app.core.data.network.repository.ChatRepository;

import retrofit2.Retrofit;

/**
 * Both stores have the type ChatRepository, so the method chosen, not the type, decides the
 * field. Primary sets buttonEvent and secondary sets secondButtonEvent.
 */
public final class ChatActivityMembersInjector {

    public static void injectRetrofit(ChatActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }

    public static void injectPrimaryHelper(ChatActivity instance, ChatRepository sessionStore) {
        instance.buttonEvent = sessionStore;
    }

    public static void injectSecondaryHelper(ChatActivity instance, ChatRepository mediaStore) {
        instance.secondButtonEvent = mediaStore;
    }
}
