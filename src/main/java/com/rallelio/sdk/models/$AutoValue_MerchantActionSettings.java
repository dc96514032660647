/*
 * Value implementation of MerchantActionSettings with one boolean property, plus its builder.
 * AutoValue_MerchantActionSettings extends this class, and the builder's build creates that
 * subclass, so callers get the Parcelable form. Equality and hashing depend only on the flag.
 */
package com.rallelio.sdk.models;

/**
 * What AutoValue writes for {@link MerchantActionSettings}; the Parcelable part is in
 * {@link AutoValue_MerchantActionSettings}.
 */
abstract class $AutoValue_MerchantActionSettings extends MerchantActionSettings {

    private final boolean startUnattributedActionEnabled;

    $AutoValue_MerchantActionSettings(boolean startUnattributedActionEnabled) {
        this.startUnattributedActionEnabled = startUnattributedActionEnabled;
    }

    @Override
    public boolean startUnattributedActionEnabled() {
        return startUnattributedActionEnabled;
    }

    @Override
    public String toString() {
        return "MerchantActionSettings{startUnattributedActionEnabled=" + startUnattributedActionEnabled + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MerchantActionSettings with the same flag is equal, whatever its concrete class.
        if (o instanceof MerchantActionSettings) {
            MerchantActionSettings that = (MerchantActionSettings) o;
            return this.startUnattributedActionEnabled == that.startUnattributedActionEnabled();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, combined by XOR
        // with 1000003.
        return 1000003 ^ (startUnattributedActionEnabled ? 1231 : 1237);
    }

    static final class Builder extends MerchantActionSettings.Builder {
        /**
         * Boxed, so an unset property stays null and build can tell it was never set.
         */
        private Boolean startUnattributedActionEnabled;

        Builder() {
        }

        @Override
        public MerchantActionSettings.Builder setStartUnattributedActionEnabled(boolean enabled) {
            this.startUnattributedActionEnabled = enabled;
            return this;
        }

        @Override
        public MerchantActionSettings build() {
            // Calling build without setStartUnattributedActionEnabled throws instead of defaulting
            // to false.
            if (this.startUnattributedActionEnabled == null) {
                throw new IllegalStateException("Missing required properties: startUnattributedActionEnabled");
            }
            return new AutoValue_MerchantActionSettings(this.startUnattributedActionEnabled);
        }
    }
}
