/*
 * Makes a page of results Parcelable, writing href, limit, next, previous, total and items in that
 * order and reading them back in the same order. Each of the nullable next and previous values is
 * preceded by a flag int, 1 for null and 0 for present. The string itself is written only when
 * present.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_PaginationData<T> extends $AutoValue_PaginationData<T> {

  public static final Parcelable.Creator<AutoValue_PaginationData> CREATOR = new Parcelable.Creator<AutoValue_PaginationData>() {
    public AutoValue_PaginationData createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, which keeps each flag readInt paired with its
      // optional readString in the order writeToParcel used.
      return new AutoValue_PaginationData(
          in.readString(),
          in.readInt(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt(),
          in.readArrayList(List.class.getClassLoader())
      );
    }

    public AutoValue_PaginationData[] newArray(int size) {
      return new AutoValue_PaginationData[size];
    }
  };

  AutoValue_PaginationData(
      String href,
      int limit,
      String next,
      String previous,
      int total,
      List<T> items) {
    super(href, limit, next, previous, total, items);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(href());
    dest.writeInt(limit());

    // Example: with next null and previous set, the ints after limit run 1, then 0 followed by the
    // previous string, then total; the reader sees 1 and reads no string for next, then sees 0 and
    // reads previous.
    if (next() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(next());
    }

    if (previous() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(previous());
    }

    dest.writeInt(total());
    dest.writeList(items());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
