/*
 * Dependency-injection interface that injects a DiscoveryWebViewFragment instance.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

public interface DiscoveryWebViewFragment_GeneratedInjector {
  void injectDiscoveryWebViewFragment(DiscoveryWebViewFragment discoveryWebViewFragment);
}
