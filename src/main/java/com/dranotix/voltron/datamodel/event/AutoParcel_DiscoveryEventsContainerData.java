/*
 * Implements DiscoveryEventsContainerData as an immutable pair of an event list and a
 * DiscoveryPaginationData, with Parcel support. The Builder collects both values, and build()
 * hands them to the private constructor. writeToParcel writes events and then pagination, and
 * CREATOR reads them back in that order. equals, hashCode and toString delegate to the list and to
 * the pagination object, so their results depend on those types.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_DiscoveryEventsContainerData extends DiscoveryEventsContainerData {

  /**
   * Holds the very list reference the builder received, with no copy made here. Later changes to
   * that list therefore show through events(), equals and hashCode.
   */
  private final List<DiscoveryEventDetailsData> events;
  private final DiscoveryPaginationData pagination;

  private AutoParcel_DiscoveryEventsContainerData(
      List<DiscoveryEventDetailsData> events,
      DiscoveryPaginationData pagination) {
    this.events = events;
    this.pagination = pagination;
  }

  @Override
  public List<DiscoveryEventDetailsData> events() {
    return events;
  }

  @Override
  public DiscoveryPaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "DiscoveryEventsContainerData{"
        + "events=" + events + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryEventsContainerData) {
      DiscoveryEventsContainerData that = (DiscoveryEventsContainerData) o;
      // List equality compares elements in order, so two containers holding the same events in a
      // different order are unequal.
      return ((this.events == null) ? (that.events() == null) : this.events.equals(that.events()))
          && ((this.pagination == null) ? (that.pagination() == null) : this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= (events == null) ? 0 : this.events.hashCode();
    h *= 1000003;
    h ^= (pagination == null) ? 0 : this.pagination.hashCode();
    return h;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue writes a List element by element, so each DiscoveryEventDetailsData must be a
    // type writeValue accepts, such as a Parcelable; otherwise writing fails.
    dest.writeValue(events);
    dest.writeValue(pagination);
  }

  public static final Parcelable.Creator<AutoParcel_DiscoveryEventsContainerData> CREATOR
      = new Parcelable.Creator<AutoParcel_DiscoveryEventsContainerData>() {
    @Override
    public AutoParcel_DiscoveryEventsContainerData createFromParcel(Parcel in) {
      return new AutoParcel_DiscoveryEventsContainerData(in);
    }

    @Override
    public AutoParcel_DiscoveryEventsContainerData[] newArray(int size) {
      return new AutoParcel_DiscoveryEventsContainerData[size];
    }
  };

  /**
   * readValue rebuilds the list and the pagination object using CL, this class's loader, which
   * must be able to load their Parcelable types. The read order matches writeToParcel.
   */
  private AutoParcel_DiscoveryEventsContainerData(Parcel in) {
    this(
      (List<DiscoveryEventDetailsData>) in.readValue(CL),
      (DiscoveryPaginationData) in.readValue(CL)
      );
  }

  private static final ClassLoader CL = AutoParcel_DiscoveryEventsContainerData.class.getClassLoader();

  static final class Builder extends DiscoveryEventsContainerData.Builder {
    private List<DiscoveryEventDetailsData> events;
    private DiscoveryPaginationData pagination;
    private final BitSet propertiesSet = new BitSet();

    Builder() {
    }

    /**
     * Copies both references from source, so the new builder starts with the same list object, not
     * a copy of it.
     */
    Builder(DiscoveryEventsContainerData source) {
      events(source.events());
      pagination(source.pagination());
    }

    @Override
    public DiscoveryEventsContainerData.Builder events(List<DiscoveryEventDetailsData> events) {
      this.events = events;
      return this;
    }

    @Override
    public DiscoveryEventsContainerData.Builder pagination(DiscoveryPaginationData pagination) {
      this.pagination = pagination;
      return this;
    }

    @Override
    public DiscoveryEventsContainerData build() {
      if (propertiesSet.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_DiscoveryEventsContainerData(
          this.events,
          this.pagination);
    }
  }

}
