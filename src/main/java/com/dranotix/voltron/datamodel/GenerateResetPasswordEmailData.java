/*
 * Carries only a success flag for a reset-password-email request, as a Parcelable AutoValue value.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class GenerateResetPasswordEmailData implements Parcelable {
  /**
   * A primitive, yet still required by the builder; there is no default false.
   */
  public abstract boolean successful();
    public static Builder builder() {
        return new AutoValue_GenerateResetPasswordEmailData.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder successful(boolean successful);

        public abstract GenerateResetPasswordEmailData build();
    }
}
