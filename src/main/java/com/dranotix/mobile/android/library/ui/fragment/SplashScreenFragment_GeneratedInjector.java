/*
 * Declares the one method that the Hilt component implements to fill SplashScreenFragment's
 * injected fields.
 */
package com.dranotix.mobile.android.library.ui.fragment;

/**
 * Dagger entry point that injects SplashScreenFragment.
 */
public interface SplashScreenFragment_GeneratedInjector {
  void injectSplashScreenFragment(SplashScreenFragment splashScreenFragment);
}
