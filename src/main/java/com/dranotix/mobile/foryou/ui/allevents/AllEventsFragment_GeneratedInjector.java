/*
 * Names the one method through which a Hilt component injects an AllEventsFragment.
 */
package com.dranotix.mobile.foryou.ui.allevents;

public interface AllEventsFragment_GeneratedInjector {
  void injectAllEventsFragment(AllEventsFragment allEventsFragment);
}
