/*
 * Implements AccessData as an immutable holder of two date-time strings and two nullable Boolean
 * flags, and carries them across an Android Parcel. The Builder collects the four values, either
 * one by one or copied from another AccessData, and build() passes them unchanged to the private
 * constructor. writeToParcel writes start time, start flag, end time and end flag in that order,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order. equals
 * and hashCode use all four fields and treat null as a value of its own.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_AccessData extends AccessData {

  /**
   * Stored as given with no date parsing, so any string, or null, is kept as it is.
   */
  private final String startDateTime;
  /**
   * Boxed, so null stays distinct from false in equals, hashCode and the parcel.
   */
  private final Boolean startApproximate;
  private final String endDateTime;
  private final Boolean endApproximate;

  private AutoParcel_AccessData(
      String startDateTime,
      Boolean startApproximate,
      String endDateTime,
      Boolean endApproximate) {
    this.startDateTime = startDateTime;
    this.startApproximate = startApproximate;
    this.endDateTime = endDateTime;
    this.endApproximate = endApproximate;
  }

  @Override
  public String startDateTime() {
    return startDateTime;
  }

  @Override
  public Boolean startApproximate() {
    return startApproximate;
  }

  @Override
  public String endDateTime() {
    return endDateTime;
  }

  @Override
  public Boolean endApproximate() {
    return endApproximate;
  }

  @Override
  public String toString() {
    return "AccessData{"
        + "startDateTime=" + startDateTime + ", "
        + "startApproximate=" + startApproximate + ", "
        + "endDateTime=" + endDateTime + ", "
        + "endApproximate=" + endApproximate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessData) {
      AccessData that = (AccessData) o;
      // Each field is compared null-safely, so Boolean.FALSE and null are unequal: a flag left
      // unset does not match one set to false.
      return ((this.startDateTime == null) ? (that.startDateTime() == null) : this.startDateTime.equals(that.startDateTime()))
          && ((this.startApproximate == null) ? (that.startApproximate() == null) : this.startApproximate.equals(that.startApproximate()))
          && ((this.endDateTime == null) ? (that.endDateTime() == null) : this.endDateTime.equals(that.endDateTime()))
          && ((this.endApproximate == null) ? (that.endApproximate() == null) : this.endApproximate.equals(that.endApproximate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1000003, then for each field XORs in its hash (0 for null) and multiplies by
    // 1000003 before the next one. With all four fields null, this just multiplies 1000003 by
    // itself three times, wrapping in int arithmetic.
    int h = 1000003;
    h ^= (startDateTime == null) ? 0 : this.startDateTime.hashCode();
    h *= 1000003;
    h ^= (startApproximate == null) ? 0 : this.startApproximate.hashCode();
    h *= 1000003;
    h ^= (endDateTime == null) ? 0 : this.endDateTime.hashCode();
    h *= 1000003;
    h ^= (endApproximate == null) ? 0 : this.endApproximate.hashCode();
    return h;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each entry with its type, which lets null and Boolean values come back
    // intact. These four calls must stay in step with the reads in the Parcel constructor.
    dest.writeValue(startDateTime);
    dest.writeValue(startApproximate);
    dest.writeValue(endDateTime);
    dest.writeValue(endApproximate);
  }

  public static final Parcelable.Creator<AutoParcel_AccessData> CREATOR
      = new Parcelable.Creator<AutoParcel_AccessData>() {
    @Override
    public AutoParcel_AccessData createFromParcel(Parcel in) {
      return new AutoParcel_AccessData(in);
    }

    @Override
    public AutoParcel_AccessData[] newArray(int size) {
      return new AutoParcel_AccessData[size];
    }
  };

  private AutoParcel_AccessData(Parcel in) {
    this(
      (String) in.readValue(CL),
      (Boolean) in.readValue(CL),
      (String) in.readValue(CL),
      (Boolean) in.readValue(CL)
      );
  }

  /**
   * Declared after CREATOR, but it is set during class initialization, before any createFromParcel
   * call can use it.
   */
  private static final ClassLoader CL = AutoParcel_AccessData.class.getClassLoader();

  static final class Builder extends AccessData.Builder {
    private String startDateTime;
    private Boolean startApproximate;
    private String endDateTime;
    private Boolean endApproximate;
    private final BitSet propertiesSet = new BitSet();

    Builder() {
    }

    /**
     * Goes through the public setters, so each value is taken exactly as the source's accessor
     * returns it.
     */
    Builder(AccessData source) {
      startDateTime(source.startDateTime());
      startApproximate(source.startApproximate());
      endDateTime(source.endDateTime());
      endApproximate(source.endApproximate());
    }

    @Override
    public AccessData.Builder startDateTime(String startDateTime) {
      this.startDateTime = startDateTime;
      return this;
    }

    @Override
    public AccessData.Builder startApproximate(Boolean startApproximate) {
      this.startApproximate = startApproximate;
      return this;
    }

    @Override
    public AccessData.Builder endDateTime(String endDateTime) {
      this.endDateTime = endDateTime;
      return this;
    }

    @Override
    public AccessData.Builder endApproximate(Boolean endApproximate) {
      this.endApproximate = endApproximate;
      return this;
    }

    @Override
    public AccessData build() {
      if (propertiesSet.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_AccessData(
          this.startDateTime,
          this.startApproximate,
          this.endDateTime,
          this.endApproximate);
    }
  }

}
