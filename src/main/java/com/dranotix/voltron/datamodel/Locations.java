/*
 * Describes one location (market id, names, DMA id, coordinates and description) as an immutable,
 * Parcelable AutoValue value. All seven String properties are required, so build() fails if any is
 * missing or null.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Locations implements Parcelable {

  public abstract String marketId();

  public abstract String name();

  public abstract String marketName();

  public abstract String dmaId();

  /**
   * Coordinates are stored as Strings, so numeric use requires parsing by the caller.
   */
  public abstract String latitude();

  public abstract String longitude();

  public abstract String description();

  public static Builder builder() {
    return new AutoValue_Locations.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder marketId(String marketId);

    public abstract Builder name(String name);

    /**
     * Sets the marketName property despite its parameter name. The generated builder matches
     * setters by method name, not parameter name.
     */
    public abstract Builder marketName(String id);

    public abstract Builder dmaId(String dmaId);

    public abstract Builder latitude(String latitude);

    public abstract Builder longitude(String longitude);

    public abstract Builder description(String description);

    public abstract Locations build();
  }
}
