/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The push module's start-up result: SUCCESS when the config has an application id and access
 * token, FAILED otherwise; a locations error when geofence or proximity messaging is on and Play
 * services (whose status it carries) are not available.
 */
package com.salesforce.marketingcloud;

public final class InitializationStatus {

    public enum Status { SUCCESS, FAILED }

    private final Status status;
    private final boolean locationsError;
    private final int playServicesStatus;

    public InitializationStatus(Status status, boolean locationsError, int playServicesStatus) {
        this.status = status;
        this.locationsError = locationsError;
        this.playServicesStatus = playServicesStatus;
    }

    public Status status() {
        return status;
    }

    public boolean locationsError() {
        return locationsError;
    }

    public int playServicesStatus() {
        return playServicesStatus;
    }

    @Override
    public String toString() {
        return "InitializationStatus{status=" + status + ", locationsError=" + locationsError
                + ", playServicesStatus=" + playServicesStatus + "}";
    }
}
