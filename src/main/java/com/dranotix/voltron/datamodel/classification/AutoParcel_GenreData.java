/*
 * Concrete GenreData holding a required id and name, with value equality and hashing, plus Android
 * Parcel support that writes and reads the two strings in the same order. Instances come from the
 * nested Builder, which records which setters were called and refuses to build until both have
 * been. The constructor then rejects null values.
 */
package com.dranotix.voltron.datamodel.classification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_GenreData extends GenreData {

  private static final ClassLoader CL = AutoParcel_GenreData.class.getClassLoader();
  public static final Parcelable.Creator<AutoParcel_GenreData> CREATOR =
      new Parcelable.Creator<AutoParcel_GenreData>() {
        @Override
        public AutoParcel_GenreData createFromParcel(Parcel in) {
          return new AutoParcel_GenreData(in);
        }
        @Override
        public AutoParcel_GenreData[] newArray(int size) {
          return new AutoParcel_GenreData[size];
        }
      };
  private final String id;
  private final String name;

  private AutoParcel_GenreData(
      String id,
      String name) {
    // A setter called with null still marks its bit in the builder, so that null is caught only
    // here, as a NullPointerException rather than an IllegalStateException.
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
    return "GenreData{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GenreData) {
      GenreData that = (GenreData) o;
      // The instanceof check limits equality to GenreData. A SegmentData with the same id and name
      // is not equal, even though both compute the same hash.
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
   * Reads id, then name, mirroring writeToParcel. A null read back is rejected by the constructor.
   */
  private AutoParcel_GenreData(Parcel in) {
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

  static final class Builder extends GenreData.Builder {
    private final BitSet set$ = new BitSet();
    private String id;
    private String name;
    Builder() {
    }
    Builder(GenreData source) {
      id(source.id());
      name(source.name());
    }
    @Override
    public GenreData.Builder id(String id) {
      this.id = id;
      // Bit 0 marks id as set and bit 1 marks name; build() counts these bits.
      set$.set(0);
      return this;
    }
    @Override
    public GenreData.Builder name(String name) {
      this.name = name;
      set$.set(1);
      return this;
    }
    @Override
    public GenreData build() {
      // For example, if only name("x") was called, the cardinality is 1, the loop finds bit 0
      // clear, and the message is "Missing required properties: id".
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
      return new AutoParcel_GenreData(
          this.id,
          this.name);
    }
  }

}
