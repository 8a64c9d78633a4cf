/*
 * Supplies the DataSource that ServiceModule builds from a NoticeApi and the current
 * SessionManager. Both are taken from Dagger providers at the moment get() runs, and the static
 * create method builds the factory from the module and the two providers.
 */
package com.fenvelin.concierge.di.module;

import app.core.common.data.remote.DataSource;
import app.network.service.NoticeApi;
import app.core.data.local.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for DataSource built from NoticeApi. Every get() calls createSixthService again; caching,
 * if any, happens elsewhere.
 */
public final class ProvideDataSourceFactory implements Factory<DataSource> {
  private final ServiceModule module;
  private final Provider<NoticeApi> serviceProvider;
  private final Provider<SessionManager> sessionProvider;

  public ProvideDataSourceFactory(ServiceModule module, Provider<NoticeApi> serviceProvider, Provider<SessionManager> sessionProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DataSource get() {  
    // A scoped provider may hand back the same NoticeApi or SessionManager each time, while an
    // unscoped one builds a new one per call.
    DataSource provided = module.createSixthService(serviceProvider.get(), sessionProvider.get());
    // Fails fast with a NullPointerException carrying this message if createSixthService returns
    // null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DataSource> create(ServiceModule module, Provider<NoticeApi> serviceProvider, Provider<SessionManager> sessionProvider) {  
    return new ProvideDataSourceFactory(module, serviceProvider, sessionProvider);
  }
}
