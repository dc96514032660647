/*
 * Describes one page of results: total count, page limit, optional items and href, next and
 * previous strings, as a Parcelable AutoValue value.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class PaginationData<T> implements Parcelable {

  /**
   * Total and limit are primitive ints that must still be set explicitly; neither defaults to
   * zero.
   */
  public abstract int total();

  public abstract int limit();

  /**
   * A raw List, so the type parameter T does not type its elements. The compiler does not check
   * what is stored, and callers must cast.
   */
  @Nullable
  public abstract List items();

  public abstract String href();

  public abstract String next();

  public abstract String previous();

  public static <T> Builder<T> builder() {
    return new AutoValue_PaginationData.Builder<>();
  }

  @AutoValue.Builder
  public abstract static class Builder<T> {

    public abstract Builder<T> total(int total);

    public abstract Builder<T> limit(int limit);

    public abstract Builder<T> items(List items);

    public abstract Builder<T> href(String href);

    public abstract Builder<T> next(String next);

    public abstract Builder<T> previous(String previous);

    public abstract PaginationData<T> build();
  }
}
