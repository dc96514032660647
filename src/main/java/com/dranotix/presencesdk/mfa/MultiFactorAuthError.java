/*
 * Enumerates MFA failure kinds, each with a fixed description and a source that tells whether it
 * arose in the SDK or in the web widget.
 */
package com.dranotix.presencesdk.mfa;

/**
 * Error type that can be returned during mfa failures or non-mfa related errors.
 */
public enum MultiFactorAuthError {
    UNKNOWN("An unknown error occurred", Source.PRESENCE_SDK),
    OFFLINE("The device is currently offline", Source.PRESENCE_SDK),
    MFA_DISABLED("Multi-Factor auth is disabled in apigee", Source.PRESENCE_SDK),
    USER_CANCELLED("User has cancelled the operation", Source.PRESENCE_SDK),
    ACCESS_TOKEN_INVALID("Access token is missing", Source.PRESENCE_SDK),
    CLIENT_TOKEN_GENERATION("An error occurred generating a client token", Source.PRESENCE_SDK),
    /**
     * Only this constant and the next come from the widget. The presenter maps them from widget
     * error JSON and marks the account locked for both.
     */
    MAX_ATTEMPTS_ERROR("User has reached max number of attempts and will be signed out", Source.MFA_WIDGET),
    UNAUTHORIZED_USER_ERROR("Unauthorized user error", Source.MFA_WIDGET),
    GENERIC("A general error occurred", Source.PRESENCE_SDK),
    DVT_VALIDATION_FAILED("The DVT validation failed", Source.PRESENCE_SDK);

    private String mDescription;

    public enum Source {
        MFA_WIDGET, PRESENCE_SDK
    }

    private Source mSource;

    MultiFactorAuthError(String description, Source source) {
        mDescription = description;
        mSource = source;
    }

    public String getDescription() {
        return mDescription;
    }

    public Source getSource() {
        return mSource;
    }

    @Override
    public String toString() {
        // Produces JSON object members without surrounding braces, using the ordinal as errorCode,
        // so reordering the constants changes the codes. Example: OFFLINE gives "errorCode":1,
        // "errorType":"OFFLINE", and so on.
        return "\"errorCode\":" + ordinal() + ", \"errorType\":\"" + this.name() + "\", \"errorDescription\":\"" + getDescription() + "\", \"errorDomain\":\"" + getSource().toString() + "\"";
    }
}
