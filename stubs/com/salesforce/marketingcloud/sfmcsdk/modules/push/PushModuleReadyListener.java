/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Hears when the push module is ready.
 */
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

public interface PushModuleReadyListener {
    void ready(PushModuleInterface pushModule);
}
