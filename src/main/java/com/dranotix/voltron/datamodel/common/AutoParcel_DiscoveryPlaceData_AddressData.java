/*
 * Stores three address lines as an immutable value and carries them through an Android Parcel.
 * Values enter through the Builder, either one field at a time or copied from an existing
 * AddressData, and build() passes them to the private constructor. writeToParcel and the Parcel
 * constructor must keep the same line1, line2, line3 order, because readValue returns entries
 * strictly in the order they were written. equals, hashCode and toString cover the same three
 * fields, and any of them may be null.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_DiscoveryPlaceData_AddressData extends DiscoveryPlaceData.AddressData {

  private final String line1;
  private final String line2;
  private final String line3;

  private AutoParcel_DiscoveryPlaceData_AddressData(
      String line1,
      String line2,
      String line3) {
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  public String line1() {
    return line1;
  }

  @Override
  public String line2() {
    return line2;
  }

  @Override
  public String line3() {
    return line3;
  }

  @Override
  public String toString() {
    // With line1 set to "A" and the others unset, this gives AddressData{line1=A, line2=null,
    // line3=null}; a null line prints as the word null.
    return "AddressData{"
        + "line1=" + line1 + ", "
        + "line2=" + line2 + ", "
        + "line3=" + line3
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryPlaceData.AddressData) {
      DiscoveryPlaceData.AddressData that = (DiscoveryPlaceData.AddressData) o;
      // Compares field by field against any AddressData through its accessors. Two nulls match,
      // but a null against a string does not.
      return ((this.line1 == null) ? (that.line1() == null) : this.line1.equals(that.line1()))
          && ((this.line2 == null) ? (that.line2() == null) : this.line2.equals(that.line2()))
          && ((this.line3 == null) ? (that.line3() == null) : this.line3.equals(that.line3()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= (line1 == null) ? 0 : this.line1.hashCode();
    // Multiplying between fields makes order count, so swapping the values of line1 and line2
    // usually changes the hash. int overflow simply wraps around.
    h *= 1000003;
    h ^= (line2 == null) ? 0 : this.line2.hashCode();
    h *= 1000003;
    h ^= (line3 == null) ? 0 : this.line3.hashCode();
    return h;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the wire format the Parcel constructor reads back. A new field must be added
    // at the same position in both places.
    dest.writeValue(line1);
    dest.writeValue(line2);
    dest.writeValue(line3);
  }

  public static final Parcelable.Creator<AutoParcel_DiscoveryPlaceData_AddressData> CREATOR
      = new Parcelable.Creator<AutoParcel_DiscoveryPlaceData_AddressData>() {
    @Override
    public AutoParcel_DiscoveryPlaceData_AddressData createFromParcel(Parcel in) {
      return new AutoParcel_DiscoveryPlaceData_AddressData(in);
    }

    @Override
    public AutoParcel_DiscoveryPlaceData_AddressData[] newArray(int size) {
      return new AutoParcel_DiscoveryPlaceData_AddressData[size];
    }
  };

  private AutoParcel_DiscoveryPlaceData_AddressData(Parcel in) {
    this(
      (String) in.readValue(CL),
      (String) in.readValue(CL),
      (String) in.readValue(CL)
      );
  }

  private static final ClassLoader CL = AutoParcel_DiscoveryPlaceData_AddressData.class.getClassLoader();

  static final class Builder extends DiscoveryPlaceData.AddressData.Builder {
    private String line1;
    private String line2;
    private String line3;
    private final BitSet propertiesSet = new BitSet();

    Builder() {
    }

    /**
     * Copies all three lines from source, so a changed copy can be built without touching the
     * original.
     */
    Builder(DiscoveryPlaceData.AddressData source) {
      line1(source.line1());
      line2(source.line2());
      line3(source.line3());
    }

    @Override
    public DiscoveryPlaceData.AddressData.Builder line1(String line1) {
      this.line1 = line1;
      return this;
    }

    @Override
    public DiscoveryPlaceData.AddressData.Builder line2(String line2) {
      this.line2 = line2;
      return this;
    }

    @Override
    public DiscoveryPlaceData.AddressData.Builder line3(String line3) {
      this.line3 = line3;
      return this;
    }

    @Override
    public DiscoveryPlaceData.AddressData build() {
      if (propertiesSet.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Any line never set reaches the new instance as null. Later setter calls on this builder do
      // not change an instance already built.
      return new AutoParcel_DiscoveryPlaceData_AddressData(
          this.line1,
          this.line2,
          this.line3);
    }
  }

}
