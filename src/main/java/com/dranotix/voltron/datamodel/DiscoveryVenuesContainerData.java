/*
 * Wraps one page of venue results together with its pagination metadata as an immutable,
 * Parcelable AutoValue object. Both properties are required, so build() fails if either is unset.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

@AutoValue
public abstract class DiscoveryVenuesContainerData implements Parcelable {

  /**
   * May be an empty list for a page with no venues, but never null.
   */
  public abstract List<DiscoveryVenueDetailsData> venues();

  public abstract DiscoveryPaginationData pagination();

  public static Builder builder() {
    return new AutoValue_DiscoveryVenuesContainerData.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder venues(List<DiscoveryVenueDetailsData> venues);

    public abstract Builder pagination(DiscoveryPaginationData pagination);

    public abstract DiscoveryVenuesContainerData build();
  }
}
