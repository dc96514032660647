/*
 * Supplies FanSellerEventDao by asking DatabaseModule to derive it from a FanSellerDatabase. get()
 * first resolves the database through its provider, which may in turn run the database factory,
 * then passes it to the static provideFanSellerEventDao. The database is therefore always obtained
 * before the DAO is requested, and nothing is cached between calls.
 */
package com.dranotix.mobile.fansell.di;

import com.dranotix.mobile.fansell.data.database.FanSellerDatabase;
import com.dranotix.mobile.fansell.data.database.FanSellerEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFanSellerEventDaoFactory implements Factory<FanSellerEventDao> {
  private final DatabaseModule module;

  private final Provider<FanSellerDatabase> fanSellerDatabaseProvider;

  public DatabaseModule_ProvideFanSellerEventDaoFactory(DatabaseModule module,
      Provider<FanSellerDatabase> fanSellerDatabaseProvider) {
    this.module = module;
    this.fanSellerDatabaseProvider = fanSellerDatabaseProvider;
  }

  @Override
  public FanSellerEventDao get() {
    // The database provider is queried on every call, so each DAO comes from whatever database
    // that provider returns at that moment.
    return provideFanSellerEventDao(module, fanSellerDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideFanSellerEventDaoFactory create(DatabaseModule module,
      Provider<FanSellerDatabase> fanSellerDatabaseProvider) {
    return new DatabaseModule_ProvideFanSellerEventDaoFactory(module, fanSellerDatabaseProvider);
  }

  public static FanSellerEventDao provideFanSellerEventDao(DatabaseModule instance,
      FanSellerDatabase fanSellerDatabase) {
    // A null DAO from the module becomes an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFanSellerEventDao(fanSellerDatabase));
  }
}
