/*
 * Wraps a list of UserItem values and has no required fields. The nested Builder stores the list
 * by reference. Its terminal method, builder(), creates the value without checks, so items may be
 * null, and equals and hashCode handle that case.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_TrackingFavoritesV2 extends TrackingFavoritesV2 {

  /**
   * Kept as passed, not copied, so changes to the caller's list show through items(), equals and
   * hashCode.
   */
  private final List<UserItem> items;

  private AutoValue_TrackingFavoritesV2(
      List<UserItem> items) {
    this.items = items;
  }

  @Override
  public List<UserItem> items() {
    return items;
  }

  @Override
  public String toString() {
    return "TrackingFavoritesV2{"
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrackingFavoritesV2) {
      TrackingFavoritesV2 that = (TrackingFavoritesV2) o;
      return ((this.items == null) ? (that.items() == null) : this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null list contributes 0, giving a hash of exactly 1000003.
    h$ ^= (items == null) ? 0 : this.items.hashCode();
    return h$;
  }

  static final class Builder extends TrackingFavoritesV2.Builder {
    private List<UserItem> items;
    Builder() {
    }
    Builder(TrackingFavoritesV2 source) {
      this.items = source.items();
    }
    @Override
    public TrackingFavoritesV2.Builder items(List<UserItem> items) {
      this.items = items;
      return this;
    }
    @Override
    public TrackingFavoritesV2 builder() {
      return new AutoValue_TrackingFavoritesV2(
          this.items);
    }
  }

}
