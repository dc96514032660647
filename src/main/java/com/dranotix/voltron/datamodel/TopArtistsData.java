/*
 * Wraps a list of ArtistData as an immutable, Parcelable AutoValue value created through
 * builder().
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class TopArtistsData implements Parcelable {

  /**
   * Required non-null; an empty list stands for no artists.
   */
  public abstract List<ArtistData> artists();

  public static TopArtistsData.Builder builder() {
    return new AutoValue_TopArtistsData.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder artists(List<ArtistData> artists);

    public abstract TopArtistsData build();
  }
}
