package com.fenvelin.concierge.di.module;

import c.g.c.e_2;

import d.c.b_2;
import d.c.d_2;

/**
 * Supplies the e_2 value from NetworkModule.createGson. It takes no providers, so only the module
 * decides what each call returns.
 */
public final class ConfigFactory implements b_2<e_2> {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  public static b_2<e_2> create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  @Override
  public e_2 get() {
    e_2 gson = module.createGson();
    d_2.a(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
