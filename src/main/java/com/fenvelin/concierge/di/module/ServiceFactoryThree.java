package com.fenvelin.concierge.di.module;

import app.network.service.ChatApi;

import app.core.data.network.repository.ChatRepository;

import app.core.data.local.session.SessionManager;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

/**
 * Supplies ChatRepository through createSecondServiceAlt, not createSecondService. Each get()
 * queries the ChatApi provider, then the SessionManager provider, and returns a new repository.
 */
public final class ServiceFactoryThree implements b_2<ChatRepository> {
  private final ServiceModule module;

  private final a_2<ChatApi> chatApi;

  private final a_2<SessionManager> sessionManager;

  public ServiceFactoryThree(ServiceModule module, a_2<ChatApi> chatApi,
      a_2<SessionManager> sessionManager) {
    this.module = module;
    this.chatApi = chatApi;
    this.sessionManager = sessionManager;
  }

  public static b_2<ChatRepository> create(ServiceModule module, a_2<ChatApi> chatApi,
      a_2<SessionManager> sessionManager) {
    return new ServiceFactoryThree(module, chatApi, sessionManager);
  }

  @Override
  public ChatRepository get() {
    ChatRepository alternativeChatService = module.createSecondServiceAlt(chatApi.get(), sessionManager.get());
    d_2.a(alternativeChatService, "Cannot return null from a non-@Nullable @Provides method");
    return alternativeChatService;
  }
}
