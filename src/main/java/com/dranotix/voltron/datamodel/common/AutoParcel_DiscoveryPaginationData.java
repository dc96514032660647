/*
 * Describes one page of a paged result as an immutable, Parcel-ready value holding four ints:
 * size, number, totalPage and totalElemens. The Builder requires all four to be set before build()
 * constructs an instance. CREATOR rebuilds an instance by reading the four ints in the order
 * writeToParcel wrote them. Because every field is a primitive there are no null checks, and
 * equals and hashCode compare plain int values.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_DiscoveryPaginationData extends DiscoveryPaginationData {
  public static final Parcelable.Creator<AutoParcel_DiscoveryPaginationData> CREATOR =
      new Parcelable.Creator<AutoParcel_DiscoveryPaginationData>() {
        @Override
        public AutoParcel_DiscoveryPaginationData createFromParcel(Parcel in) {
          return new AutoParcel_DiscoveryPaginationData(in);
        }

        @Override
        public AutoParcel_DiscoveryPaginationData[] newArray(int size) {
          return new AutoParcel_DiscoveryPaginationData[size];
        }
      };

  /**
   * Passed to each readValue call; the values read here are boxed Integers.
   */
  private static final ClassLoader CL = AutoParcel_DiscoveryPaginationData.class.getClassLoader();

  private final int size;
  private final int number;
  private final int totalPage;
  private final int totalElemens;

  private AutoParcel_DiscoveryPaginationData(
      int size,
      int number,
      int totalPage,
      int totalElemens) {
    // No range checks: negative or zero counts are stored unchanged.
    this.size = size;
    this.number = number;
    this.totalPage = totalPage;
    this.totalElemens = totalElemens;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public int number() {
    return number;
  }

  @Override
  public int totalPage() {
    return totalPage;
  }

  @Override
  public int totalElemens() {
    return totalElemens;
  }

  @Override
  public String toString() {
    return "DiscoveryPaginationData{"
        + "size=" + size + ", "
        + "number=" + number + ", "
        + "totalPage=" + totalPage + ", "
        + "totalElemens=" + totalElemens
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryPaginationData) {
      DiscoveryPaginationData that = (DiscoveryPaginationData) o;
      // Equal to any DiscoveryPaginationData whose four accessor values match.
      return this.size == that.size()
          && this.number == that.number()
          && this.totalPage == that.totalPage()
          && this.totalElemens == that.totalElemens();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: h starts at 1 and becomes 1000003 after the first multiply. With size 20 the
    // XOR gives 1000023, since 1000003 and 20 share no set bits. Later multiplies overflow int and
    // wrap, which hashing tolerates.
    int h = 1;
    h *= 1000003;
    h ^= size;
    h *= 1000003;
    h ^= number;
    h *= 1000003;
    h ^= totalPage;
    h *= 1000003;
    h ^= totalElemens;
    return h;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue boxes each int to an Integer, and the Parcel constructor reads the four back in
    // this order.
    dest.writeValue(size());
    dest.writeValue(number());
    dest.writeValue(totalPage());
    dest.writeValue(totalElemens());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder extends DiscoveryPaginationData.Builder {
    /**
     * Bits 0 to 3 mark size, number, totalPage and totalElemens. Because the fields are
     * primitives, an unset field would otherwise look the same as a real 0.
     */
    private final BitSet set$ = new BitSet();
    private int size;
    private int number;
    private int totalPage;
    private int totalElemens;

    Builder() {
    }

    Builder(DiscoveryPaginationData source) {
      size(source.size());
      number(source.number());
      totalPage(source.totalPage());
      totalElemens(source.totalElemens());
    }

    @Override
    public DiscoveryPaginationData.Builder size(int size) {
      this.size = size;
      set$.set(0);
      return this;
    }

    @Override
    public DiscoveryPaginationData.Builder number(int number) {
      this.number = number;
      set$.set(1);
      return this;
    }

    @Override
    public DiscoveryPaginationData.Builder totalPage(int totalPage) {
      this.totalPage = totalPage;
      set$.set(2);
      return this;
    }

    @Override
    public DiscoveryPaginationData.Builder totalElemens(int totalElemens) {
      this.totalElemens = totalElemens;
      set$.set(3);
      return this;
    }

    @Override
    public DiscoveryPaginationData build() {
      // Example: building after only size(20) and number(0) gives cardinality 2 and the message
      // "Missing required properties: totalPage totalElemens". A value of 0 still counts as set.
      if (set$.cardinality() < 4) {
        String[] VALUES = {"size", "number", "totalPage", "totalElemens"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
          if (!set$.get(i)) {
            builder.append(' ').append(VALUES[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      return new AutoParcel_DiscoveryPaginationData(
          this.size,
          this.number,
          this.totalPage,
          this.totalElemens);
    }
  }

  private AutoParcel_DiscoveryPaginationData(Parcel in) {
    this(
        (int) in.readValue(CL),
        (int) in.readValue(CL),
        (int) in.readValue(CL),
        (int) in.readValue(CL));
  }
}
