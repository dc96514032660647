/*
 * Immutable wrapper around one list of image entries that can be written to and rebuilt from an
 * Android Parcel. The nested Builder and CREATOR both end in the private one-argument constructor,
 * which throws on a null list. The Builder records in one BitSet bit whether the list was set, and
 * build() fails until it has been.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.BitSet;
import java.util.List;

/**
 * Immutable, parcelable list of event images; the list is required and stored as given.
 */
final class AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData extends DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData {

  private final List<DiscoveryMultiImageData> multiEventImagesList;

  private AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData(
      List<DiscoveryMultiImageData> multiEventImagesList) {
    if (multiEventImagesList == null) {
      throw new NullPointerException("Null multiEventImagesList");
    }
    this.multiEventImagesList = multiEventImagesList;
  }

  @Override
  public List<DiscoveryMultiImageData> multiEventImagesList() {
    return multiEventImagesList;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiEventImageDetailsData{"
        + "multiEventImagesList=" + multiEventImagesList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData) {
      DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData that = (DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData) o;
      // Equality defers to List.equals, so both lists must hold equal elements in the same order.
      // A different List implementation with the same contents still matches.
      return (this.multiEventImagesList.equals(that.multiEventImagesList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a single property the hash is 1000003 ^ list.hashCode(). An empty list hashes to 1
    // under the List contract, which gives 1000002.
    int h = 1;
    h *= 1000003;
    h ^= this.multiEventImagesList.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData.class.getClassLoader();

  private AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData(Parcel in) {
    // readValue returns Object, and the raw List cast checks only that the value is a List, not
    // its element type. A null read back fails in the constructor.
    this(
        (List) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue stores the list together with a type tag, which readValue uses to recreate it on
    // the other side.
    dest.writeValue(multiEventImagesList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData> CREATOR
      = new Parcelable.Creator<AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData>() {
    @Override
    public AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData createFromParcel(Parcel in) {
      return new AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData(in);
    }
    @Override
    public AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData[] newArray(int size) {
      return new AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData[size];
    }
  };

  static final class Builder extends DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData.Builder {
    private final BitSet set$ = new BitSet();
    private List<DiscoveryMultiImageData> multiEventImagesList;
    Builder() {
    }
    Builder(DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData source) {
      multiEventImagesList(source.multiEventImagesList());
    }
    @Override
    public DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData.Builder multiEventImagesList(List<DiscoveryMultiImageData> multiEventImagesList) {
      this.multiEventImagesList = multiEventImagesList;
      // The bit is set even for a null argument, so build() passes its check and the constructor
      // throws NullPointerException instead.
      set$.set(0);
      return this;
    }
    @Override
    public DiscoveryMultiEventImagesData.DiscoveryMultiEventImageDetailsData build() {
      // With nothing set, the loop appends the single name, giving 'Missing required properties:
      // multiEventImagesList'.
      if (set$.cardinality() < 1) {
        String[] propertyNames = {
            "multiEventImagesList",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_DiscoveryMultiEventImagesData_DiscoveryMultiEventImageDetailsData(
          this.multiEventImagesList);
    }
  }

}
