/*
 * Immutable AutoValue value holding one flag, made through the generated builder that builder()
 * returns.
 */
package com.rallelio.sdk.models;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * Settings of a merchant action. With startUnattributedActionEnabled (the default) the merchant's
 * URL is opened in the SDK's web view when no attributed action is found.
 */
@AutoValue
public abstract class MerchantActionSettings implements Parcelable {

    public abstract boolean startUnattributedActionEnabled();

    public static Builder builder() {
        // Presetting here means build() gives true unless the caller sets false afterwards.
        return new $AutoValue_MerchantActionSettings.Builder()
                .setStartUnattributedActionEnabled(true);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setStartUnattributedActionEnabled(boolean enabled);

        public abstract MerchantActionSettings build();
    }
}
