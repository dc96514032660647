/*
 * Parcelable page of attraction results, pairing a list of DiscoveryAttractionDetailsData with its
 * DiscoveryPaginationData.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

@AutoValue
public abstract class DiscoveryAttractionsContainerData implements Parcelable {
  public abstract List<DiscoveryAttractionDetailsData> attractions();
  public abstract DiscoveryPaginationData pagination();

  /**
   * Shorthand for the builder chain: it sets both properties and calls build(), so it applies the
   * same checks as building by hand and gives an equal result for the same arguments.
   */
  public static DiscoveryAttractionsContainerData create(
      List<DiscoveryAttractionDetailsData> attractions,
      DiscoveryPaginationData pagination) {

    return builder().attractions(attractions).pagination(pagination).build();
  }

  public static Builder builder() {
    return new $AutoValue_DiscoveryAttractionsContainerData.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder attractions(List<DiscoveryAttractionDetailsData> attractions);
    public abstract Builder pagination(DiscoveryPaginationData pagination);
    public abstract DiscoveryAttractionsContainerData build();
  }
}
