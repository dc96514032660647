/*
 * Holds one image description as an immutable value that can cross an Android Parcel: a ratio, a
 * url, a pixel width and height, a fallback flag, and an optional list of domain strings.
 * Instances come from one of two places. The nested Builder records which required fields were set
 * and then calls the private constructor. CREATOR reads the fields back in the same order
 * writeToParcel wrote them. equals and hashCode cover every field and treat a null domainList as a
 * value of its own.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

final class AutoParcel_DiscoveryImageData extends DiscoveryImageData {
  public static final Parcelable.Creator<AutoParcel_DiscoveryImageData> CREATOR =
      new Parcelable.Creator<AutoParcel_DiscoveryImageData>() {
        @Override
        public AutoParcel_DiscoveryImageData createFromParcel(Parcel in) {
          return new AutoParcel_DiscoveryImageData(in);
        }

        @Override
        public AutoParcel_DiscoveryImageData[] newArray(int size) {
          return new AutoParcel_DiscoveryImageData[size];
        }
      };

  /**
   * Passed to every readValue call so the Parcel can resolve classes stored in the stream; it is
   * this class's own loader.
   */
  private static final ClassLoader CL = AutoParcel_DiscoveryImageData.class.getClassLoader();

  private final String ratio;
  private final String url;
  private final int width;
  private final int height;
  private final boolean fallback;
  private final List<String> domainList;

  private AutoParcel_DiscoveryImageData(
      String ratio,
      String url,
      int width,
      int height,
      boolean fallback,
      List<String> domainList) {
    // ratio and url must be non-null. A null here, whether it comes from the Builder or from a
    // parcel, throws NullPointerException with the message shown, while domainList may stay null.
    this.ratio = Objects.requireNonNull(ratio, "Null ratio");
    this.url = Objects.requireNonNull(url, "Null url");
    this.width = width;
    this.height = height;
    this.fallback = fallback;
    this.domainList = domainList;
  }

  @Override
  public String ratio() {
    return ratio;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public boolean fallback() {
    return fallback;
  }

  @Override
  public List<String> domainList() {
    return domainList;
  }

  @Override
  public String toString() {
    return "DiscoveryImageData{"
        + "ratio=" + ratio + ", "
        + "url=" + url + ", "
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "fallback=" + fallback + ", "
        + "domainList=" + domainList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the parent type's accessors, so any DiscoveryImageData with equal fields
    // matches; instanceof is false for null, which falls through to false.
    if (o instanceof DiscoveryImageData) {
      DiscoveryImageData that = (DiscoveryImageData) o;
      return this.ratio.equals(that.ratio())
          && this.url.equals(that.url())
          && this.width == that.width()
          && this.height == that.height()
          && this.fallback == that.fallback()
          && (this.domainList == null ? that.domainList() == null : this.domainList.equals(that.domainList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field in declaration order, letting int overflow
    // wrap. The boolean adds 1231 or 1237, as Boolean.hashCode does, and a null domainList adds 0,
    // which agrees with the null rule in equals.
    int h = 1;
    h *= 1000003;
    h ^= ratio.hashCode();
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= width;
    h *= 1000003;
    h ^= height;
    h *= 1000003;
    h ^= fallback ? 1231 : 1237;
    h *= 1000003;
    h ^= (domainList == null) ? 0 : domainList.hashCode();
    return h;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This field order is the wire format: the Parcel constructor reads the six values back in
    // exactly this sequence, so adding, removing or reordering a field means changing both places.
    dest.writeValue(ratio());
    dest.writeValue(url());
    dest.writeValue(width());
    dest.writeValue(height());
    dest.writeValue(fallback());
    dest.writeValue(domainList());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder extends DiscoveryImageData.Builder {
    /**
     * Bits 0 to 4 record that ratio, url, width, height and fallback were set; domainList has no
     * bit because it is optional. Setting a property twice sets the same bit again, so cardinality
     * counts distinct properties.
     */
    private final BitSet set$ = new BitSet();
    private String ratio;
    private String url;
    private int width;
    private int height;
    private boolean fallback;
    private List<String> domainList;

    Builder() {
    }

    /**
     * Copies through the setters so every required bit gets set and build() on the copy passes its
     * check.
     */
    Builder(DiscoveryImageData source) {
      ratio(source.ratio());
      url(source.url());
      width(source.width());
      height(source.height());
      fallback(source.fallback());
      domainList(source.domainList());
    }

    @Override
    public DiscoveryImageData.Builder ratio(String ratio) {
      this.ratio = ratio;
      set$.set(0);
      return this;
    }

    @Override
    public DiscoveryImageData.Builder url(String url) {
      this.url = url;
      set$.set(1);
      return this;
    }

    @Override
    public DiscoveryImageData.Builder width(int width) {
      this.width = width;
      set$.set(2);
      return this;
    }

    @Override
    public DiscoveryImageData.Builder height(int height) {
      this.height = height;
      set$.set(3);
      return this;
    }

    @Override
    public DiscoveryImageData.Builder fallback(boolean fallback) {
      this.fallback = fallback;
      set$.set(4);
      return this;
    }

    @Override
    public DiscoveryImageData.Builder domainList(List<String> domainList) {
      this.domainList = domainList;
      return this;
    }

    @Override
    public DiscoveryImageData build() {
      // Example: with only ratio and url set, cardinality is 2, the loop finds bits 2, 3 and 4
      // clear, and the exception reads "Missing required properties: width height fallback".
      // Calling ratio(null) still sets its bit, so that case passes this check and fails in the
      // constructor instead.
      if (set$.cardinality() < 5) {
        String[] VALUES = {"ratio", "url", "width", "height", "fallback"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 5; i++) {
          if (!set$.get(i)) {
            builder.append(' ').append(VALUES[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      return new AutoParcel_DiscoveryImageData(
          this.ratio,
          this.url,
          this.width,
          this.height,
          this.fallback,
          this.domainList);
    }
  }

  private AutoParcel_DiscoveryImageData(Parcel in) {
    // The int and boolean casts unbox the Integer and Boolean that writeValue stored for the
    // primitive fields.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (int) in.readValue(CL),
        (int) in.readValue(CL),
        (boolean) in.readValue(CL),
        (List<String>) in.readValue(CL));
  }
}
