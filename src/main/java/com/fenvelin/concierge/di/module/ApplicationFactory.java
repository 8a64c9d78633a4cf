/*
 * Supplies the AssistanceApplication held by AppModule, so the instance returned is whatever was
 * passed to the AppModule constructor.
 */
package com.fenvelin.concierge.di.module;

import com.fenvelin.concierge.di.AssistanceApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<AssistanceApplication> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<AssistanceApplication> create(AppModule module) {
    return new ApplicationFactory(module);
  }

  @Override
  public AssistanceApplication get() {
    AssistanceApplication application = module.getApplication();
    // An AppModule built with a null application makes every get throw NullPointerException here.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
