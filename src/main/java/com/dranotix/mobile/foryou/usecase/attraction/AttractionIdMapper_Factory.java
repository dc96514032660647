/*
 * Supplies AttractionIdMapper objects, which need no dependencies. A single lazily created factory
 * serves every request, while get still builds a new mapper on each call.
 */
package com.dranotix.mobile.foryou.usecase.attraction;

import dagger.internal.Factory;

public final class AttractionIdMapper_Factory implements Factory<AttractionIdMapper> {
  @Override
  public AttractionIdMapper get() {
    return newInstance();
  }

  public static AttractionIdMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttractionIdMapper newInstance() {
    return new AttractionIdMapper();
  }

  private static final class InstanceHolder {
    private static final AttractionIdMapper_Factory INSTANCE = new AttractionIdMapper_Factory();
  }
}
