/*
 * Hilt component interface through which DrawerActivity's dependencies are injected, called once
 * from Hilt_DrawerActivity.inject.
 */
package com.dranotix.mobile.android.library.activity;

/**
 * Dagger entry point that injects DrawerActivity.
 */
public interface DrawerActivity_GeneratedInjector {
  void injectDrawerActivity(DrawerActivity drawerActivity);
}
