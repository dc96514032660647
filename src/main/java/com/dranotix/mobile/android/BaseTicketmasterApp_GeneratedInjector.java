/*
 * Declares a single method that receives a BaseTicketmasterApp instance to inject.
 */
package com.dranotix.mobile.android;

public interface BaseTicketmasterApp_GeneratedInjector {
  void injectBaseTicketmasterApp(BaseTicketmasterApp baseTicketmasterApp);
}
