/*
 * NetworkFailure for account API calls that also carries the parsed server error, or null when
 * none was parsed.
 */
package com.dranotix.voltron;

/**
 * A failed account API call, with the error the server sent in its body (null when the body was
 * not an account API error).
 */
public class IdentityNetworkFailure extends NetworkFailure {

    /**
     * Set once in the constructor and never replaced.
     */
    private final IdentityApiError errorBody;

    public IdentityNetworkFailure(String message, IdentityApiError errorBody) {
        super(true, message);
        this.errorBody = errorBody;
    }

    public IdentityApiError getErrorBody() {
        return errorBody;
    }
}
