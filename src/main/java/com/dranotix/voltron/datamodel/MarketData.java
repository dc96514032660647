/*
 * Holds the list of Locations for a market as an immutable, Parcelable AutoValue value built
 * through builder().
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class MarketData implements Parcelable {

  /**
   * Required non-null, though it may be empty.
   */
  public abstract List<Locations> locations();

  public static Builder builder() {
    return new AutoValue_MarketData.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder locations(List<Locations> locations);

    public abstract MarketData build();
  }
}
