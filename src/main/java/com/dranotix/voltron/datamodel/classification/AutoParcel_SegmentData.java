/*
 * Concrete SegmentData with a required id and name. It gives value equality, hashing and toString,
 * and parcels the two strings so CREATOR reads them back in the order writeToParcel wrote them.
 * Callers obtain instances only through the nested Builder, which tracks set properties in a
 * BitSet and throws until both id and name have been supplied.
 */
package com.dranotix.voltron.datamodel.classification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_SegmentData extends SegmentData {

  private static final ClassLoader CL = AutoParcel_SegmentData.class.getClassLoader();
  public static final Parcelable.Creator<AutoParcel_SegmentData> CREATOR =
      new Parcelable.Creator<AutoParcel_SegmentData>() {
        @Override
        public AutoParcel_SegmentData createFromParcel(Parcel in) {
          return new AutoParcel_SegmentData(in);
        }
        @Override
        public AutoParcel_SegmentData[] newArray(int size) {
          return new AutoParcel_SegmentData[size];
        }
      };
  private final String id;
  private final String name;

  private AutoParcel_SegmentData(
      String id,
      String name) {
    // Null is checked here rather than in the builder, because passing null to a setter still
    // counts as setting it.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "SegmentData{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SegmentData) {
      SegmentData that = (SegmentData) o;
      // Equality requires a SegmentData on the other side. Matching id and name on another
      // classification type is not enough, even though the hashes coincide.
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    return h;
  }

  /**
   * Must read in the same order writeToParcel writes: id first, then name.
   */
  private AutoParcel_SegmentData(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL)
        );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder extends SegmentData.Builder {
    private final BitSet set$ = new BitSet();
    private String id;
    private String name;
    Builder() {
    }
    Builder(SegmentData source) {
      id(source.id());
      name(source.name());
    }
    @Override
    public SegmentData.Builder id(String id) {
      this.id = id;
      // Setting bit 0 records that id was supplied; name uses bit 1.
      set$.set(0);
      return this;
    }
    @Override
    public SegmentData.Builder name(String name) {
      this.name = name;
      set$.set(1);
      return this;
    }
    @Override
    public SegmentData build() {
      // With neither setter called, both bits are clear, so the message lists " id name". With
      // both called, the cardinality is 2 and the check is skipped.
      if (set$.cardinality() < 2) {
        String[] propertyNames = {
          "id",
          "name",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_SegmentData(
          this.id,
          this.name);
    }
  }

}
