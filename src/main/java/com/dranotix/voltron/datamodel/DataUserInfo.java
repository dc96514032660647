/*
 * Wraps a list of TrackingFavoriteDeviceLink values as its only property, created by setting
 * trackingFavoriteDeviceLinks on the builder from builder() and then calling build().
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class DataUserInfo {

  public static Builder builder() {
    return new AutoValue_DataUserInfo.Builder();
  }

  public abstract List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder trackingFavoriteDeviceLinks(List<TrackingFavoriteDeviceLink> trackingFavoriteDeviceLinks);

    public abstract DataUserInfo build();
  }

}
