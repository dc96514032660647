/*
 * Value object for one user account: id, email, names, picture, postCode, marketId, fbUserId,
 * fbToken, hmacId and an OauthTokenData token. It is assembled through a fluent Builder whose
 * concrete class is AutoValue_UserAccountData.
 */
package com.dranotix.voltron.datamodel;

public abstract class UserAccountData {
    public abstract String id();

    public abstract String email();

    public abstract String firstName();

    public abstract String lastName();

    public abstract String displayName();

    public abstract String pictureUrl();

    public abstract String postCode();

    public abstract OauthTokenData oauthToken();

    public abstract String marketId();

    public abstract String fbUserId();

    public abstract String fbToken();

    public abstract String hmacId();

    /**
     * nuDataPayload is package-private, unlike the other accessors. Code outside this package can
     * set it through the public Builder setter but cannot read it back.
     */
    abstract String nuDataPayload();

    /**
     * Each call returns a new AutoValue_UserAccountData.Builder, so separate callers never share
     * builder state.
     */
    public static Builder builder() {
        return new AutoValue_UserAccountData.Builder();
    }

    public abstract static class Builder {

        public abstract Builder id(String id);

        public abstract Builder email(String email);

        public abstract Builder firstName(String firstName);

        public abstract Builder lastName(String lastName);

        public abstract Builder displayName(String displayName);

        public abstract Builder pictureUrl(String pictureUrl);

        public abstract Builder postCode(String postCode);

        public abstract Builder oauthToken(OauthTokenData oauthToken);

        public abstract Builder marketId(String marketId);

        public abstract Builder fbUserId(String fbUserId);

        public abstract Builder fbToken(String fbToken);

        public abstract Builder hmacId(String hmacId);

        public abstract Builder nuDataPayload(String nuDataPayload);

        public abstract UserAccountData build();
    }
}
