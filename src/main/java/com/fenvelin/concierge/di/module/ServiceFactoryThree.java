/*
 * Builds a ChatRepository from a ChatApi and a SessionManager, both taken from providers, by
 * calling ServiceModule.createSecondServiceAlt, which constructs a new repository on each get.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.ChatApi;

import app.core.data.network.repository.ChatRepository;

import app.core.data.local.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactoryThree implements Factory<ChatRepository> {
  private final ServiceModule module;

  private final Provider<ChatApi> chatApi;

  private final Provider<SessionManager> sessionManager;

  public ServiceFactoryThree(ServiceModule module, Provider<ChatApi> chatApi,
      Provider<SessionManager> sessionManager) {
    this.module = module;
    this.chatApi = chatApi;
    this.sessionManager = sessionManager;
  }

  public static Factory<ChatRepository> create(ServiceModule module, Provider<ChatApi> chatApi,
      Provider<SessionManager> sessionManager) {
    return new ServiceFactoryThree(module, chatApi, sessionManager);
  }

  @Override
  public ChatRepository get() {
    // createSecondServiceAlt does exactly what createSecondService does. If the SessionManager
    // provider is AdapterFactory, that value is also new on each call, since AppModule.newAdapter
    // constructs one each time.
    ChatRepository alternativeChatService = module.createSecondServiceAlt(chatApi.get(), sessionManager.get());
    Preconditions.checkNotNull(alternativeChatService, "Cannot return null from a non-@Nullable @Provides method");
    return alternativeChatService;
  }
}
