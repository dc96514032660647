/*
 * Entry point through which Hilt injects a ForYouFragment's dependencies.
 */
package com.dranotix.mobile.foryou.ui;

public interface ForYouFragment_GeneratedInjector {
  void injectForYouFragment(ForYouFragment forYouFragment);
}
