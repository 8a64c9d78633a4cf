/*
 * Provides ChatApi through NetworkModule.createChatService, using a Retrofit fetched from the
 * injected provider on each get call.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceThreeFactory implements Factory<ChatApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiServiceThreeFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<ChatApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceThreeFactory(module, retrofit);
  }

  @Override
  public ChatApi get() {
    // ApiServiceFourFactory returns the same ChatApi type through createChatServiceAlt, so the two
    // are told apart only by which factory a component wires in.
    ChatApi chatService = module.createChatService(retrofit.get());
    Preconditions.checkNotNull(chatService, "Cannot return null from a non-@Nullable @Provides method");
    return chatService;
  }
}
