/*
 * Provides a ChatApi by handing the provider's Retrofit to NetworkModule.createChatServiceAlt.
 * ApiServiceThreeFactory yields the same type through createChatService instead.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFourFactory implements Factory<ChatApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiServiceFourFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<ChatApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceFourFactory(module, retrofit);
  }

  @Override
  public ChatApi get() {
    // Each get asks the provider again, so the Retrofit used depends on that provider's own
    // scoping. A null result is rejected on the next line.
    ChatApi chatService = module.createChatServiceAlt(retrofit.get());
    Preconditions.checkNotNull(chatService, "Cannot return null from a non-@Nullable @Provides method");
    return chatService;
  }
}
