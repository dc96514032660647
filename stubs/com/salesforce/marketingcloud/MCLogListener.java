/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Receives the SDK's log lines.
 */
package com.salesforce.marketingcloud;

public interface MCLogListener {
    void out(int level, String tag, String message, Throwable throwable);
}
