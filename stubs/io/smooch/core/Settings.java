/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * Start-up settings: integration id, region and the authentication delegate.
 */
package io.smooch.core;

public final class Settings {
    private final String integrationId;
    private String region;
    private AuthenticationDelegate authenticationDelegate;

    public Settings(String integrationId) {
        this.integrationId = integrationId;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public AuthenticationDelegate getAuthenticationDelegate() {
        return authenticationDelegate;
    }

    public void setAuthenticationDelegate(AuthenticationDelegate delegate) {
        this.authenticationDelegate = delegate;
    }
}
