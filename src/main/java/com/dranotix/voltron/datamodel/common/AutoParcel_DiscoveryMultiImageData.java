/*
 * Groups a list of DiscoveryImageData with a type string, a discovery ID and optional
 * TmLegacyData, as an immutable value that travels through an Android Parcel. The nested Builder
 * collects the three required fields and the optional legacy data before calling the private
 * constructor, which rejects nulls. CREATOR rebuilds an instance by reading the four values in the
 * order writeToParcel wrote them. The nested image and legacy objects are carried by writeValue,
 * so their own parcel code runs inside this one's.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

final class AutoParcel_DiscoveryMultiImageData extends DiscoveryMultiImageData {
  public static final Parcelable.Creator<AutoParcel_DiscoveryMultiImageData> CREATOR =
      new Parcelable.Creator<AutoParcel_DiscoveryMultiImageData>() {
        @Override
        public AutoParcel_DiscoveryMultiImageData createFromParcel(Parcel in) {
          return new AutoParcel_DiscoveryMultiImageData(in);
        }

        @Override
        public AutoParcel_DiscoveryMultiImageData[] newArray(int size) {
          return new AutoParcel_DiscoveryMultiImageData[size];
        }
      };

  /**
   * Given to readValue so that the image elements and the TmLegacyData stored in the parcel can be
   * resolved to their classes when read back.
   */
  private static final ClassLoader CL = AutoParcel_DiscoveryMultiImageData.class.getClassLoader();

  private final String type;
  private final String discoveryID;
  private final List<DiscoveryImageData> images;
  private final DiscoveryMultiImageData.TmLegacyData legacyData;

  private AutoParcel_DiscoveryMultiImageData(
      String type,
      String discoveryID,
      List<DiscoveryImageData> images,
      DiscoveryMultiImageData.TmLegacyData legacyData) {
    // type, discoveryID and images must be non-null, otherwise NullPointerException is thrown; an
    // empty images list is accepted. Only legacyData may be null.
    this.type = Objects.requireNonNull(type, "Null type");
    this.discoveryID = Objects.requireNonNull(discoveryID, "Null discoveryID");
    this.images = Objects.requireNonNull(images, "Null images");
    this.legacyData = legacyData;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String discoveryID() {
    return discoveryID;
  }

  @Override
  public List<DiscoveryImageData> images() {
    return images;
  }

  @Override
  public DiscoveryMultiImageData.TmLegacyData legacyData() {
    return legacyData;
  }

  @Override
  public String toString() {
    return "DiscoveryMultiImageData{"
        + "type=" + type + ", "
        + "discoveryID=" + discoveryID + ", "
        + "images=" + images + ", "
        + "legacyData=" + legacyData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any DiscoveryMultiImageData with equal fields through its accessors; the images
    // lists are compared with List.equals, so element order matters.
    if (o instanceof DiscoveryMultiImageData) {
      DiscoveryMultiImageData that = (DiscoveryMultiImageData) o;
      return this.type.equals(that.type())
          && this.discoveryID.equals(that.discoveryID())
          && this.images.equals(that.images())
          && (this.legacyData == null ? that.legacyData() == null : this.legacyData.equals(that.legacyData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as the other value classes, with a null legacyData
    // mixing in 0 so that it agrees with equals.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= discoveryID.hashCode();
    h *= 1000003;
    h ^= images.hashCode();
    h *= 1000003;
    h ^= (legacyData == null) ? 0 : legacyData.hashCode();
    return h;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor depends on this exact order: type, discoveryID, images, legacyData.
    dest.writeValue(type());
    dest.writeValue(discoveryID());
    dest.writeValue(images());
    dest.writeValue(legacyData());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder extends DiscoveryMultiImageData.Builder {
    /**
     * Bits 0 to 2 mark type, discoveryID and images; legacyData is optional and has no bit.
     */
    private final BitSet set$ = new BitSet();
    private String type;
    private String discoveryID;
    private List<DiscoveryImageData> images;
    private DiscoveryMultiImageData.TmLegacyData legacyData;

    Builder() {
    }

    Builder(DiscoveryMultiImageData source) {
      type(source.type());
      discoveryID(source.discoveryID());
      images(source.images());
      legacyData(source.legacyData());
    }

    @Override
    public DiscoveryMultiImageData.Builder type(String type) {
      this.type = type;
      set$.set(0);
      return this;
    }

    @Override
    public DiscoveryMultiImageData.Builder discoveryID(String discoveryID) {
      this.discoveryID = discoveryID;
      set$.set(1);
      return this;
    }

    @Override
    public DiscoveryMultiImageData.Builder images(List<DiscoveryImageData> images) {
      this.images = images;
      set$.set(2);
      return this;
    }

    @Override
    public DiscoveryMultiImageData.Builder legacyData(DiscoveryMultiImageData.TmLegacyData legacyData) {
      this.legacyData = legacyData;
      return this;
    }

    @Override
    public DiscoveryMultiImageData build() {
      // If, say, only images was set, bits 0 and 1 are clear and the message is "Missing required
      // properties: type discoveryID".
      if (set$.cardinality() < 3) {
        String[] VALUES = {"type", "discoveryID", "images"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 3; i++) {
          if (!set$.get(i)) {
            builder.append(' ').append(VALUES[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      return new AutoParcel_DiscoveryMultiImageData(
          this.type,
          this.discoveryID,
          this.images,
          this.legacyData);
    }
  }

  private AutoParcel_DiscoveryMultiImageData(Parcel in) {
    // A null type, discoveryID or images read from the parcel fails in the null checks of the
    // constructor this delegates to.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (List<DiscoveryImageData>) in.readValue(CL),
        (DiscoveryMultiImageData.TmLegacyData) in.readValue(CL));
  }
}
