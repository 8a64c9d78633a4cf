/*
 * Static setters that place the chat API, chat repository, emergency repository and Retrofit
 * instance into HistoricChatFragment's package-visible fields. They must run before the fragment's
 * onCreate, which builds both presenters from these fields.
 */
package com.fenvelin.concierge.ui.modules.chat;

import app.core.data.network.repository.ChatRepository;
import app.core.data.network.repository.EmergencyRepository;
import core.data.source.remote.api.FormsSource;

import retrofit2.Retrofit;

public final class HistoricChatFragmentInjector {
  /**
   * Despite its name, injectListener sets the chatService repository field.
   */
  public static void injectListener(HistoricChatFragment historicChatFragment, ChatRepository chatService) {
    historicChatFragment.chatService = chatService;
  }

  public static void injectApi(HistoricChatFragment historicChatFragment, FormsSource chatApi) {
    historicChatFragment.chatApi = chatApi;
  }

  public static void injectSocket(HistoricChatFragment historicChatFragment, EmergencyRepository chatSocket) {
    historicChatFragment.chatSocket = chatSocket;
  }

  public static void injectRetrofit(HistoricChatFragment historicChatFragment, Retrofit retrofit) {
    historicChatFragment.retrofit = retrofit;
  }
}
