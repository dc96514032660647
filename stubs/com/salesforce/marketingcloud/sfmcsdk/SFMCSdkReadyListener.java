/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Hears when the SDK is configured.
 */
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}
