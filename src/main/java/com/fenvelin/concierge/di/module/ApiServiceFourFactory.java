package com.fenvelin.concierge.di.module;

import app.network.service.ChatApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies ChatApi through createChatServiceAlt. ApiServiceThreeFactory yields the same type
 * through createChatService.
 */
public final class ApiServiceFourFactory implements b_2<ChatApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public ApiServiceFourFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<ChatApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new ApiServiceFourFactory(module, retrofit);
  }

  @Override
  public ChatApi get() {
    ChatApi chatService = module.createChatServiceAlt(retrofit.get());
    d_2.a(chatService, "Cannot return null from a non-@Nullable @Provides method");
    return chatService;
  }
}
