/*
 * Wraps an optional list of UserItem as an immutable value. build() has no required-field check,
 * so items may be null. equals and hashCode therefore handle null explicitly: two instances with
 * null lists are equal and both hash to 1000003.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_DataItems extends DataItems {

  private final List<UserItem> items;

  private AutoValue_DataItems(
      List<UserItem> items) {
    this.items = items;
  }

  @Override
  public List<UserItem> items() {
    return items;
  }

  @Override
  public String toString() {
    return "DataItems{"
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DataItems) {
      DataItems that = (DataItems) o;
      return ((this.items == null) ? (that.items() == null) : this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a null list this is 1 * 1000003 ^ 0, which is 1000003.
    h ^= (items == null) ? 0 : this.items.hashCode();
    return h;
  }

  static final class Builder extends DataItems.Builder {
    private List<UserItem> items;
    Builder() {
    }
    Builder(DataItems source) {
      this.items = source.items();
    }
    @Override
    public DataItems.Builder items(List<UserItem> items) {
      this.items = items;
      return this;
    }
    @Override
    public DataItems build() {
      // Never throws. A builder with nothing set yields an instance whose items() returns null.
      return new AutoValue_DataItems(
          this.items);
    }
  }

}
