/*
 * Declares the one method the generated component implements to fill MainActivity's injected
 * members.
 */
package com.dranotix.mobile.android.library.activity;

/**
 * Dagger entry point that injects MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
