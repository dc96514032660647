/*
 * Parcelable value carrying a single clientToken string, created by chaining
 * builder().clientToken(...).build(), where builder() returns a new
 * $AutoValue_ClientTokenData.Builder.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientTokenData implements Parcelable {

  public static Builder builder() {
    return new $AutoValue_ClientTokenData.Builder();
  }

  public abstract String clientToken();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder clientToken(String clientToken);

    public abstract ClientTokenData build();
  }

}
