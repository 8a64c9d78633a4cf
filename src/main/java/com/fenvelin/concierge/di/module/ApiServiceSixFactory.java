package com.fenvelin.concierge.di.module;

import app.network.service.ContactApi;

import d.c.b_2;
import d.c.d_2;

import j.a.a_2;

import retrofit2.Retrofit;

/**
 * Supplies ContactApi through createContactsService. The Retrofit it is built on comes from
 * whichever provider is passed to create.
 */
public final class ApiServiceSixFactory implements b_2<ContactApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofit;

  public ApiServiceSixFactory(NetworkModule module, a_2<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static b_2<ContactApi> create(NetworkModule module, a_2<Retrofit> retrofit) {
    return new ApiServiceSixFactory(module, retrofit);
  }

  @Override
  public ContactApi get() {
    ContactApi contactsService = module.createContactsService(retrofit.get());
    d_2.a(contactsService, "Cannot return null from a non-@Nullable @Provides method");
    return contactsService;
  }
}
