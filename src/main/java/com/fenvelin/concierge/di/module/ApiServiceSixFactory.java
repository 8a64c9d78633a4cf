/*
 * Supplies ContactApi by passing the provider's Retrofit to NetworkModule.createContactsService.
 * The result is checked for null and returned without being cached.
 */
package com.fenvelin.concierge.di.module;

import app.network.service.ContactApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceSixFactory implements Factory<ContactApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  public ApiServiceSixFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static Factory<ContactApi> create(NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceSixFactory(module, retrofit);
  }

  @Override
  public ContactApi get() {
    // If retrofit.get throws, createContactsService is never called. If the module returns null,
    // Preconditions throws instead of returning it.
    ContactApi contactsService = module.createContactsService(retrofit.get());
    Preconditions.checkNotNull(contactsService, "Cannot return null from a non-@Nullable @Provides method");
    return contactsService;
  }
}
