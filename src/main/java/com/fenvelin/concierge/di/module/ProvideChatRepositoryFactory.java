/*
 * Supplies a ChatRepository for Dagger. Each get() takes a ChatApi and a SessionManager from their
 * providers and passes both to ServiceModule's createSecondService, so every call returns whatever
 * that method builds, with no caching in this class.
 */
package com.fenvelin.concierge.di.module;

import app.core.data.network.repository.ChatRepository;
import app.network.service.ChatApi;
import app.core.data.local.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideChatRepositoryFactory implements Factory<ChatRepository> {
  private final ServiceModule module;
  private final Provider<ChatApi> serviceProvider;
  private final Provider<SessionManager> sessionProvider;

  public ProvideChatRepositoryFactory(ServiceModule module, Provider<ChatApi> serviceProvider, Provider<SessionManager> sessionProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ChatRepository get() {  
    // Providers are asked in argument order, ChatApi first and then SessionManager.
    ChatRepository provided = module.createSecondService(serviceProvider.get(), sessionProvider.get());
    // A null from the module throws a NullPointerException with this message instead of reaching
    // the caller.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ChatRepository> create(ServiceModule module, Provider<ChatApi> serviceProvider, Provider<SessionManager> sessionProvider) {  
    return new ProvideChatRepositoryFactory(module, serviceProvider, sessionProvider);
  }
}
