/*
 * Supplies InitializerListerImpl objects for Dagger. One shared factory is created lazily by the
 * holder class on the first create(), and each get() builds a fresh instance.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen;

import dagger.internal.Factory;

public final class InitializerListerImpl_Factory implements Factory<InitializerListerImpl> {
  @Override
  public InitializerListerImpl get() {
    return newInstance();
  }

  public static InitializerListerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InitializerListerImpl newInstance() {
    return new InitializerListerImpl();
  }

  private static final class InstanceHolder {
    private static final InitializerListerImpl_Factory INSTANCE = new InitializerListerImpl_Factory();
  }
}
