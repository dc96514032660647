/*
 * Supplies the FanSellerDatabase for injection. The constructor and create() only store the module
 * and a Context provider. Each get() fetches a Context and hands it with the module to the static
 * provideDatabase, so the module method runs again on every call and this class keeps no instance.
 */
package com.dranotix.mobile.fansell.di;

import android.content.Context;

import com.dranotix.mobile.fansell.data.database.FanSellerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<FanSellerDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> appContextProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FanSellerDatabase get() {
    return provideDatabase(module, appContextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> appContextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, appContextProvider);
  }

  public static FanSellerDatabase provideDatabase(DatabaseModule instance, Context appContext) {
    // checkNotNullFromProvides throws if the module returns null, so no caller ever receives a
    // null database from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(appContext));
  }
}
