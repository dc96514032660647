/*
 * Immutable TopArtistsData value with equality and hashing over its one artists list, plus a
 * Builder that checks the list was set before creating AutoValue_TopArtistsData.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * Value holder for the required list of artists; AutoValue_TopArtistsData adds the parcel form.
 */
abstract class $AutoValue_TopArtistsData extends TopArtistsData {

  private final List<ArtistData> artists;

  $AutoValue_TopArtistsData(
      List<ArtistData> artists) {
    // A null list fails here with a NullPointerException; any other list is kept as the same
    // reference, so later changes to it show through artists().
    if (artists == null) {
      throw new NullPointerException("Null artists");
    }
    this.artists = artists;
  }

  @Override
  public List<ArtistData> artists() {
    return artists;
  }

  @Override
  public String toString() {
    return "TopArtistsData{"
        + "artists=" + artists
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TopArtistsData) {
      TopArtistsData that = (TopArtistsData) o;
      return (this.artists.equals(that.artists()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.artists.hashCode();
    return h$;
  }

  static final class Builder extends TopArtistsData.Builder {
    private List<ArtistData> artists;
    Builder() {
    }
    /**
     * Copying from an existing value shares its list, so the copy and the source hold the same
     * list object.
     */
    Builder(TopArtistsData source) {
      this.artists = source.artists();
    }
    @Override
    public TopArtistsData.Builder artists(List<ArtistData> artists) {
      this.artists = artists;
      return this;
    }
    @Override
    public TopArtistsData build() {
      // The only property that can be missing is artists, so a Builder left unset throws "Missing
      // required properties: artists".
      String missing = "";
      if (this.artists == null) {
        missing += " artists";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TopArtistsData(
          this.artists);
    }
  }

}
