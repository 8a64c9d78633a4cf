package com.fenvelin.concierge.ui.modules.chat;

import app.shared.core.data.remote.ChatService;
import app.shared.core.data.remote.ChatSocket;
import app.shared.core.data.remote.FormsSource;

import retrofit2.Retrofit;

/**
 * Static setters for the fragment's injected fields. onCreate hands these fields to the
 * presenters, so all four are expected before it runs.
 */
public final class HistoricChatFragmentInjector implements d.b<HistoricChatFragment> {
  public static void injectListener(HistoricChatFragment historicChatFragment, ChatService chatService) {
    historicChatFragment.chatService = chatService;
  }

  public static void injectApi(HistoricChatFragment historicChatFragment, FormsSource chatApi) {
    historicChatFragment.chatApi = chatApi;
  }

  public static void injectSocket(HistoricChatFragment historicChatFragment, ChatSocket chatSocket) {
    historicChatFragment.chatSocket = chatSocket;
  }

  public static void injectRetrofit(HistoricChatFragment historicChatFragment, Retrofit retrofit) {
    historicChatFragment.retrofit = retrofit;
  }
}
