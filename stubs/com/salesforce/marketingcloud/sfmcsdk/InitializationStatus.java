/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The SDK's configure result: 1 when the push module started, -1 when it failed.
 */
package com.salesforce.marketingcloud.sfmcsdk;

public final class InitializationStatus {
    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;

    private final int status;

    public InitializationStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "InitializationStatus{status=" + status + "}";
    }
}
