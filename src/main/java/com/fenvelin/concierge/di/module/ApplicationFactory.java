package com.fenvelin.concierge.di.module;

import com.fenvelin.concierge.di.AssistanceApplication;

import d.c.b_2;
import d.c.d_2;

/**
 * Returns the AssistanceApplication held by AppModule. That field is only set in its constructor,
 * so every get() yields the same instance.
 */
public final class ApplicationFactory implements b_2<AssistanceApplication> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static b_2<AssistanceApplication> create(AppModule module) {
    return new ApplicationFactory(module);
  }

  @Override
  public AssistanceApplication get() {
    AssistanceApplication application = module.getApplication();
    d_2.a(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
