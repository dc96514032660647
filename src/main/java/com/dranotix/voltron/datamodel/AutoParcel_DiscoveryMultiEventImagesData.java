/*
 * Immutable pairing of image details and pagination that can be written to and rebuilt from an
 * Android Parcel. Instances come only from the nested Builder or from CREATOR, and both end in the
 * private two-argument constructor, which throws on null for either value. The Builder marks each
 * property in a BitSet as it is set, and build() refuses to run until both bits are on.
 * writeToParcel and the Parcel constructor must keep the same field order: details first,
 * pagination second.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.BitSet;

/**
 * Immutable, parcelable page of event images; both properties are required.
 */
final class AutoParcel_DiscoveryMultiEventImagesData extends DiscoveryMultiEventImagesData {

  private final DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData multiEventImageDetails;
  private final DiscoveryPaginationData pagination;

  private AutoParcel_DiscoveryMultiEventImagesData(
      DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData multiEventImageDetails,
      DiscoveryPaginationData pagination) {
    // The checks run in declaration order, so if both values are null the message names
    // multiEventImageDetails.
    if (multiEventImageDetails == null) {
      throw new NullPointerException("Null multiEventImageDetails");
    }
    this.multiEventImageDetails = multiEventImageDetails;
    if (pagination == null) {
      throw new NullPointerException("Null pagination");
    }
    this.pagination = pagination;
  }

  @Override
  public DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData multiEventImageDetails() {
    return multiEventImageDetails;
  }

  @Override
  public DiscoveryPaginationData pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiEventImagesData{"
        + "multiEventImageDetails=" + multiEventImageDetails + ", "
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DiscoveryMultiEventImagesData and reads the other side through its accessors, so
    // a different subclass holding equal values also compares equal.
    if (o instanceof DiscoveryMultiEventImagesData) {
      DiscoveryMultiEventImagesData that = (DiscoveryMultiEventImagesData) o;
      return (this.multiEventImageDetails.equals(that.multiEventImageDetails()))
           && (this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property multiplies by 1000003 and XORs in its hash. With field
    // hashes a and b the result is ((1000003 ^ a) * 1000003) ^ b, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.multiEventImageDetails.hashCode();
    h *= 1000003;
    h ^= this.pagination.hashCode();
    return h;
  }

  /**
   * Class loader handed to readValue so the nested model classes can be found when unparcelling.
   */
  private static final ClassLoader CL = AutoParcel_DiscoveryMultiEventImagesData.class.getClassLoader();

  /**
   * Reads in the same order writeToParcel writes. A null value read back makes the delegated
   * constructor throw NullPointerException.
   */
  private AutoParcel_DiscoveryMultiEventImagesData(Parcel in) {
    this(
        (DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData) in.readValue(CL),
        (DiscoveryPaginationData) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(multiEventImageDetails);
    dest.writeValue(pagination);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_DiscoveryMultiEventImagesData> CREATOR
      = new Parcelable.Creator<AutoParcel_DiscoveryMultiEventImagesData>() {
    @Override
    public AutoParcel_DiscoveryMultiEventImagesData createFromParcel(Parcel in) {
      return new AutoParcel_DiscoveryMultiEventImagesData(in);
    }
    @Override
    public AutoParcel_DiscoveryMultiEventImagesData[] newArray(int size) {
      return new AutoParcel_DiscoveryMultiEventImagesData[size];
    }
  };

  static final class Builder extends DiscoveryMultiEventImagesData.Builder {
    /**
     * Bit 0 marks multiEventImageDetails and bit 1 marks pagination. A bit is set even when the
     * value passed is null, and that case is left to the constructor to reject.
     */
    private final BitSet set$ = new BitSet();
    private DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData multiEventImageDetails;
    private DiscoveryPaginationData pagination;
    Builder() {
    }
    /**
     * Copies through the setters, so both bits end up set and build() on the copy succeeds as long
     * as source's values are non-null.
     */
    Builder(DiscoveryMultiEventImagesData source) {
      multiEventImageDetails(source.multiEventImageDetails());
      pagination(source.pagination());
    }
    @Override
    public DiscoveryMultiEventImagesData.Builder multiEventImageDetails(DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData multiEventImageDetails) {
      this.multiEventImageDetails = multiEventImageDetails;
      set$.set(0);
      return this;
    }
    @Override
    public DiscoveryMultiEventImagesData.Builder pagination(DiscoveryPaginationData pagination) {
      this.pagination = pagination;
      set$.set(1);
      return this;
    }
    @Override
    public DiscoveryMultiEventImagesData build() {
      // Example: with only pagination set the cardinality is 1, the loop finds bit 0 clear, and
      // the message is 'Missing required properties: multiEventImageDetails'.
      if (set$.cardinality() < 2) {
        String[] propertyNames = {
            "multiEventImageDetails",
            "pagination",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_DiscoveryMultiEventImagesData(
          this.multiEventImageDetails, this.pagination);
    }
  }

}
