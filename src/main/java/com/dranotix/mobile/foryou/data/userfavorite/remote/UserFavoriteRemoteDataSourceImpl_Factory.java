/*
 * Supplies UserFavoriteRemoteDataSourceImpl instances to Dagger; the JVM initializes the holder
 * class only when create() first reads it, giving one shared factory, while every get() returns a
 * new data source.
 */
package com.dranotix.mobile.foryou.data.userfavorite.remote;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserFavoriteRemoteDataSourceImpl_Factory implements Factory<UserFavoriteRemoteDataSourceImpl> {
  @Override
  public UserFavoriteRemoteDataSourceImpl get() {
    return newInstance();
  }

  public static UserFavoriteRemoteDataSourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserFavoriteRemoteDataSourceImpl newInstance() {
    return new UserFavoriteRemoteDataSourceImpl();
  }

  private static final class InstanceHolder {
    private static final UserFavoriteRemoteDataSourceImpl_Factory INSTANCE = new UserFavoriteRemoteDataSourceImpl_Factory();
  }
}
