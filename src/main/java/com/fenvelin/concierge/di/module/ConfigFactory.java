package com.fenvelin.concierge.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson value from NetworkModule.createGson. It takes no providers, so only the module
 * decides what each call returns.
 */
public final class ConfigFactory implements Factory<Gson> {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  @Override
  public Gson get() {
    Gson gson = module.createGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
