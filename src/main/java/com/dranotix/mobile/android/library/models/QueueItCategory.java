/*
 * Wraps one organization string, read through getOrganization, null until populated.
 */
package com.dranotix.mobile.android.library.models;

public class QueueItCategory {

    private String organization;

    public String getOrganization() {
        return organization;
    }
}
