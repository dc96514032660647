/*
 * Immutable PaginationData page with value equality and hashing over all six properties, plus a
 * Builder that records which required properties are still unset. The constructor rejects a null
 * href, next or previous, stores limit and total as given and accepts null items. The Builder
 * checks the same properties before calling the AutoValue_PaginationData constructor, so one
 * failure reports every missing name at once.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

/**
 * Value holder for one page; href, next and previous are required, items may be null.
 */
abstract class $AutoValue_PaginationData<T> extends PaginationData<T> {

  private final String href;
  private final int limit;
  private final String next;
  private final String previous;
  private final int total;
  private final List<T> items;

  $AutoValue_PaginationData(
      String href,
      int limit,
      String next,
      String previous,
      int total,
      List<T> items) {
    // Checks run in parameter order, so when several strings are null the message names href
    // first.
    if (href == null) {
      throw new NullPointerException("Null href");
    }
    this.href = href;
    this.limit = limit;
    if (next == null) {
      throw new NullPointerException("Null next");
    }
    this.next = next;
    if (previous == null) {
      throw new NullPointerException("Null previous");
    }
    this.previous = previous;
    this.total = total;
    // items is neither checked nor copied; the page keeps the caller's list reference, which may
    // be null.
    this.items = items;
  }

  @Override
  public String href() {
    return href;
  }

  @Override
  public int limit() {
    return limit;
  }

  @Override
  public String next() {
    return next;
  }

  @Override
  public String previous() {
    return previous;
  }

  @Override
  public int total() {
    return total;
  }

  @Override
  public List<T> items() {
    return items;
  }

  @Override
  public String toString() {
    return "PaginationData{"
        + "href=" + href + ", "
        + "limit=" + limit + ", "
        + "next=" + next + ", "
        + "previous=" + previous + ", "
        + "total=" + total + ", "
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaginationData) {
      PaginationData<?> that = (PaginationData<?>) o;
      // Equality works against any PaginationData whatever its T; items is compared null-safely,
      // so two pages with null items are equal when the other five properties match.
      return (this.href.equals(that.href()))
           && (this.limit == that.limit())
           && (this.next.equals(that.next()))
           && (this.previous.equals(that.previous()))
           && (this.total == that.total())
           && ((this.items == null) ? (that.items() == null) : this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, wrapping on int overflow, then xors in the next property;
    // with items null the last xor adds 0, while an empty list xors in 1, so those two pages hash
    // apart.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.href.hashCode();
    h$ *= 1000003;
    h$ ^= limit;
    h$ *= 1000003;
    h$ ^= this.next.hashCode();
    h$ *= 1000003;
    h$ ^= this.previous.hashCode();
    h$ *= 1000003;
    h$ ^= total;
    h$ *= 1000003;
    h$ ^= (items == null) ? 0 : this.items.hashCode();
    return h$;
  }

  static final class Builder<T> extends PaginationData.Builder<T> {
    private String href;
    /**
     * Boxed so an unset limit or total is null and can be told apart from an explicit 0.
     */
    private Integer limit;
    private String next;
    private String previous;
    private Integer total;
    private List<T> items;
    Builder() {
    }
    Builder(PaginationData<T> source) {
      this.href = source.href();
      this.limit = source.limit();
      this.next = source.next();
      this.previous = source.previous();
      this.total = source.total();
      this.items = source.items();
    }
    @Override
    public PaginationData.Builder<T> href(String href) {
      this.href = href;
      return this;
    }
    @Override
    public PaginationData.Builder<T> limit(int limit) {
      this.limit = limit;
      return this;
    }
    @Override
    public PaginationData.Builder<T> next(String next) {
      this.next = next;
      return this;
    }
    @Override
    public PaginationData.Builder<T> previous(String previous) {
      this.previous = previous;
      return this;
    }
    @Override
    public PaginationData.Builder<T> total(int total) {
      this.total = total;
      return this;
    }
    @Override
    public PaginationData.Builder<T> items(List items) {
      this.items = items;
      return this;
    }
    @Override
    public PaginationData<T> build() {
      // With nothing set the exception reads "Missing required properties: href limit next
      // previous total"; items is never reported.
      String missing = "";
      if (this.href == null) {
        missing += " href";
      }
      if (this.limit == null) {
        missing += " limit";
      }
      if (this.next == null) {
        missing += " next";
      }
      if (this.previous == null) {
        missing += " previous";
      }
      if (this.total == null) {
        missing += " total";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // limit and total unbox without risk here because the checks above have already thrown on
      // null.
      return new AutoValue_PaginationData<T>(
          this.href,
          this.limit,
          this.next,
          this.previous,
          this.total,
          this.items);
    }
  }

}
