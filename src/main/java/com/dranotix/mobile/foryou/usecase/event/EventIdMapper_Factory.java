/*
 * Supplies EventIdMapper objects with no dependencies; create always hands back one shared
 * factory, while every get or newInstance call builds a fresh mapper.
 */
package com.dranotix.mobile.foryou.usecase.event;

import dagger.internal.Factory;

public final class EventIdMapper_Factory implements Factory<EventIdMapper> {
  @Override
  public EventIdMapper get() {
    return newInstance();
  }

  public static EventIdMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventIdMapper newInstance() {
    return new EventIdMapper();
  }

  /**
   * The JVM initializes this holder class only when create first reads INSTANCE, and only once, so
   * the shared factory is built lazily and once even when threads race.
   */
  private static final class InstanceHolder {
    private static final EventIdMapper_Factory INSTANCE = new EventIdMapper_Factory();
  }
}
