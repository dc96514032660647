/*
 * Carries six optional ID strings as an immutable value that can be written to and read from an
 * Android Parcel, and that DiscoveryMultiImageData holds as its legacy data. No field is required.
 * The constructor stores nulls as given, the Builder accepts any mix of set and unset IDs, and
 * equals, hashCode and toString all handle null fields. Parcel round trips depend on writeToParcel
 * and the Parcel constructor keeping the same six-field order.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_DiscoveryMultiImageData_TmLegacyData extends DiscoveryMultiImageData.TmLegacyData {
  public static final Parcelable.Creator<AutoParcel_DiscoveryMultiImageData_TmLegacyData> CREATOR =
      new Parcelable.Creator<AutoParcel_DiscoveryMultiImageData_TmLegacyData>() {
        @Override
        public AutoParcel_DiscoveryMultiImageData_TmLegacyData createFromParcel(Parcel in) {
          return new AutoParcel_DiscoveryMultiImageData_TmLegacyData(in);
        }

        @Override
        public AutoParcel_DiscoveryMultiImageData_TmLegacyData[] newArray(int size) {
          return new AutoParcel_DiscoveryMultiImageData_TmLegacyData[size];
        }
      };

  /**
   * Supplies the class loader for readValue; every value stored here is a String or null.
   */
  private static final ClassLoader CL = AutoParcel_DiscoveryMultiImageData_TmLegacyData.class.getClassLoader();

  private final String usID;
  private final String ukID;
  private final String auID;
  private final String nzID;
  private final String mxID;
  private final String ieID;

  private AutoParcel_DiscoveryMultiImageData_TmLegacyData(
      String usID,
      String ukID,
      String auID,
      String nzID,
      String mxID,
      String ieID) {
    // No null checks: each ID may be null, and that null is kept and later written to the parcel
    // as is.
    this.usID = usID;
    this.ukID = ukID;
    this.auID = auID;
    this.nzID = nzID;
    this.mxID = mxID;
    this.ieID = ieID;
  }

  @Override
  public String usID() {
    return usID;
  }

  @Override
  public String ukID() {
    return ukID;
  }

  @Override
  public String auID() {
    return auID;
  }

  @Override
  public String nzID() {
    return nzID;
  }

  @Override
  public String mxID() {
    return mxID;
  }

  @Override
  public String ieID() {
    return ieID;
  }

  @Override
  public String toString() {
    return "TmLegacyData{"
        + "usID=" + usID + ", "
        + "ukID=" + ukID + ", "
        + "auID=" + auID + ", "
        + "nzID=" + nzID + ", "
        + "mxID=" + mxID + ", "
        + "ieID=" + ieID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TmLegacyData implementation. Each pair of fields is equal when both are null or
    // when String.equals holds, so one null and one non-null ID make the objects unequal.
    if (o instanceof DiscoveryMultiImageData.TmLegacyData) {
      DiscoveryMultiImageData.TmLegacyData that = (DiscoveryMultiImageData.TmLegacyData) o;
      return (this.usID == null ? that.usID() == null : this.usID.equals(that.usID()))
          && (this.ukID == null ? that.ukID() == null : this.ukID.equals(that.ukID()))
          && (this.auID == null ? that.auID() == null : this.auID.equals(that.auID()))
          && (this.nzID == null ? that.nzID() == null : this.nzID.equals(that.nzID()))
          && (this.mxID == null ? that.mxID() == null : this.mxID.equals(that.mxID()))
          && (this.ieID == null ? that.ieID() == null : this.ieID.equals(that.ieID()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each null ID adds 0 after the multiply by 1000003. For example, a value with every ID null
    // hashes to 1 multiplied by 1000003 six times with int overflow, the same for every such
    // instance, which keeps equal objects equal in hash.
    int h = 1;
    h *= 1000003;
    h ^= (usID == null) ? 0 : usID.hashCode();
    h *= 1000003;
    h ^= (ukID == null) ? 0 : ukID.hashCode();
    h *= 1000003;
    h ^= (auID == null) ? 0 : auID.hashCode();
    h *= 1000003;
    h ^= (nzID == null) ? 0 : nzID.hashCode();
    h *= 1000003;
    h ^= (mxID == null) ? 0 : mxID.hashCode();
    h *= 1000003;
    h ^= (ieID == null) ? 0 : ieID.hashCode();
    return h;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order, usID through ieID, must match the six reads in the Parcel constructor. Because
    // all six are Strings, swapping two lines here would silently swap those IDs on the reading
    // side rather than fail.
    dest.writeValue(usID());
    dest.writeValue(ukID());
    dest.writeValue(auID());
    dest.writeValue(nzID());
    dest.writeValue(mxID());
    dest.writeValue(ieID());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder extends DiscoveryMultiImageData.TmLegacyData.Builder {
    /**
     * No setter marks a bit here, since none of the IDs is required.
     */
    private final BitSet set$ = new BitSet();
    private String usID;
    private String ukID;
    private String auID;
    private String nzID;
    private String mxID;
    private String ieID;

    Builder() {
    }

    /**
     * Copying from a source passes nulls through unchanged, so the copy keeps the same unset IDs.
     */
    Builder(DiscoveryMultiImageData.TmLegacyData source) {
      usID(source.usID());
      ukID(source.ukID());
      auID(source.auID());
      nzID(source.nzID());
      mxID(source.mxID());
      ieID(source.ieID());
    }

    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder usID(String usID) {
      this.usID = usID;
      return this;
    }

    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder ukID(String ukID) {
      this.ukID = ukID;
      return this;
    }

    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder auID(String auID) {
      this.auID = auID;
      return this;
    }

    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder nzID(String nzID) {
      this.nzID = nzID;
      return this;
    }

    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder mxID(String mxID) {
      this.mxID = mxID;
      return this;
    }

    @Override
    public DiscoveryMultiImageData.TmLegacyData.Builder ieID(String ieID) {
      this.ieID = ieID;
      return this;
    }

    @Override
    public DiscoveryMultiImageData.TmLegacyData build() {
      // With no required fields tracked, this branch is never taken and build always succeeds,
      // even when no setter was called, producing an instance with six null IDs.
      if (set$.cardinality() < 0) {
        StringBuilder builder = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      return new AutoParcel_DiscoveryMultiImageData_TmLegacyData(
          this.usID,
          this.ukID,
          this.auID,
          this.nzID,
          this.mxID,
          this.ieID);
    }
  }

  private AutoParcel_DiscoveryMultiImageData_TmLegacyData(Parcel in) {
    // Each readValue returns the String or null written for that slot, and the cast passes null
    // through.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }
}
