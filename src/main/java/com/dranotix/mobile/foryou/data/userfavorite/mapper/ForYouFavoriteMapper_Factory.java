/*
 * Supplies ForYouFavoriteMapper instances to Dagger: create() returns one shared factory held in a
 * lazily loaded holder class, and each get() builds a new mapper through newInstance().
 */
package com.dranotix.mobile.foryou.data.userfavorite.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForYouFavoriteMapper_Factory implements Factory<ForYouFavoriteMapper> {
  @Override
  public ForYouFavoriteMapper get() {
    return newInstance();
  }

  public static ForYouFavoriteMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForYouFavoriteMapper newInstance() {
    return new ForYouFavoriteMapper();
  }

  private static final class InstanceHolder {
    private static final ForYouFavoriteMapper_Factory INSTANCE = new ForYouFavoriteMapper_Factory();
  }
}
