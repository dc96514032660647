/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The push module's own identity: its profile id.
 */
package com.salesforce.marketingcloud.sfmcsdk.modules;

public final class ModuleIdentity {
    private volatile String profileId;

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }
}
