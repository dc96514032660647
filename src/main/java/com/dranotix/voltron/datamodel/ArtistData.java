/*
 * Immutable artist record made through builder(): Builder.name() sets the single property and
 * build() returns the value, which can also travel between Android components as a Parcelable.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

/**
 * One artist of a top-artists page; only the name is kept.
 */
@AutoValue
public abstract class ArtistData implements Parcelable {

  public abstract String name();

  public static Builder builder() {
    return new AutoValue_ArtistData.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder name(String name);

    public abstract ArtistData build();
  }
}
