/*
 * Holds an OAuth access token, refresh token and expiry as an immutable, Parcelable value
 * generated by AutoParcel. All three must be set through the builder before build().
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class OauthTokenData implements Parcelable {
    public static Builder builder() {
        return new AutoParcel_OauthTokenData.Builder();
    }

    public abstract String accessToken();
    public abstract String refreshToken();
    /**
     * A boxed Long but not nullable here, so build() fails if expiresIn is left unset.
     */
    public abstract Long expiresIn();

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder accessToken(String accessToken);
        public abstract Builder refreshToken(String refreshToken);
        public abstract Builder expiresIn(Long expiresIn);
        public abstract OauthTokenData build();
    }
}
