/*
 * An immutable value made through Builder. A Builder whose doNotSell is never called yields a
 * state whose doNotSell is null, and CCPALoginHelper ignores such a state.
 */
package com.dranotix.android.shared.login;

/**
 * The member's CCPA state as known after a login or a consent change; doNotSell is null while
 * unknown.
 */
public class CCPALoginState {

    private final Boolean doNotSell;

    private CCPALoginState(Builder builder) {
        // Copied once at build time; later changes to the Builder do not affect a state already
        // built.
        this.doNotSell = builder.doNotSell;
    }

    public Boolean getDoNotSell() {
        return doNotSell;
    }

    public static class Builder {
        private Boolean doNotSell;

        public Builder doNotSell(Boolean doNotSell) {
            this.doNotSell = doNotSell;
            return this;
        }

        public CCPALoginState build() {
            return new CCPALoginState(this);
        }
    }
}
