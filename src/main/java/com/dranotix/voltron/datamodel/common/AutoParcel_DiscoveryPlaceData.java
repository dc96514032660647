/*
 * Holds one AddressData value behind the DiscoveryPlaceData API and carries it across an Android
 * Parcel. A Builder collects the address, and build() hands it to the private constructor; after
 * that the instance only reads it back. writeToParcel writes the single field with writeValue.
 * CREATOR rebuilds the object through the Parcel constructor, which reads that field back with
 * this class's own class loader. equals and hashCode treat a null address as an ordinary value.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_DiscoveryPlaceData extends DiscoveryPlaceData {

  private final AddressData address;

  private AutoParcel_DiscoveryPlaceData(
      AddressData address) {
    this.address = address;
  }

  @Override
  public AddressData address() {
    return address;
  }

  @Override
  public String toString() {
    return "DiscoveryPlaceData{"
        + "address=" + address
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DiscoveryPlaceData matches here, not only this class, because the other side is read
    // through address().
    if (o instanceof DiscoveryPlaceData) {
      DiscoveryPlaceData that = (DiscoveryPlaceData) o;
      return ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // When the address is null the hash stays 1000003, so every such instance has the same hash.
    h ^= (address == null) ? 0 : this.address.hashCode();
    return h;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(address);
  }

  public static final Parcelable.Creator<AutoParcel_DiscoveryPlaceData> CREATOR
      = new Parcelable.Creator<AutoParcel_DiscoveryPlaceData>() {
    @Override
    public AutoParcel_DiscoveryPlaceData createFromParcel(Parcel in) {
      return new AutoParcel_DiscoveryPlaceData(in);
    }

    @Override
    public AutoParcel_DiscoveryPlaceData[] newArray(int size) {
      return new AutoParcel_DiscoveryPlaceData[size];
    }
  };

  /**
   * Reads back exactly the one value writeToParcel wrote. CL gives readValue a class loader for
   * the AddressData implementation inside the parcel.
   */
  private AutoParcel_DiscoveryPlaceData(Parcel in) {
    this(
      (AddressData) in.readValue(CL)
      );
  }

  private static final ClassLoader CL = AutoParcel_DiscoveryPlaceData.class.getClassLoader();

  static final class Builder extends DiscoveryPlaceData.Builder {
    private AddressData address;
    private final BitSet propertiesSet = new BitSet();

    Builder() {
    }

    /**
     * Starts the builder from an existing place, so a changed copy can be built without touching
     * the original.
     */
    Builder(DiscoveryPlaceData source) {
      address(source.address());
    }

    @Override
    public DiscoveryPlaceData.Builder address(AddressData address) {
      this.address = address;
      return this;
    }

    @Override
    public DiscoveryPlaceData build() {
      if (propertiesSet.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_DiscoveryPlaceData(
          this.address);
    }
  }

}
