package com.fenvelin.concierge.di.module;

import app.network.service.ChatApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies ChatApi through createChatService. ApiServiceFourFactory yields the same type through
 * createChatServiceAlt.
 */
public final class ApiServiceThreeFactory implements b_2<ChatApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public ApiServiceThreeFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<ChatApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new ApiServiceThreeFactory(module, retrofit);
  }

  @Override
  public ChatApi get() {
    ChatApi chatService = module.createChatService(retrofit.get());
    d_2.a(chatService, "Cannot return null from a non-@Nullable @Provides method");
    return chatService;
  }
}
