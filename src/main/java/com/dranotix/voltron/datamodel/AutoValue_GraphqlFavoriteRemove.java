/*
 * Wraps one required DataFavoriteRemove value in an immutable object, built through a nested
 * Builder. build throws IllegalStateException while data is unset, so every instance holds a
 * non-null data. equals and hashCode therefore delegate straight to data without null checks. The
 * copy-constructor form of Builder lets a caller start from an existing instance.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_GraphqlFavoriteRemove extends GraphqlFavoriteRemove {

  private final DataFavoriteRemove data;

  private AutoValue_GraphqlFavoriteRemove(
      DataFavoriteRemove data) {
    this.data = data;
  }

  @Override
  public DataFavoriteRemove data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphqlFavoriteRemove{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any GraphqlFavoriteRemove, not only this class, and compares only the data values.
    if (o instanceof GraphqlFavoriteRemove) {
      GraphqlFavoriteRemove that = (GraphqlFavoriteRemove) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With one value the fold is a single multiply and xor, so the hash follows data's hash
    // directly.
    h$ ^= data.hashCode();
    return h$;
  }

  static final class Builder extends GraphqlFavoriteRemove.Builder {
    private DataFavoriteRemove data;
    Builder() {
    }
    Builder(GraphqlFavoriteRemove source) {
      this.data = source.data();
    }
    @Override
    public GraphqlFavoriteRemove.Builder data(DataFavoriteRemove data) {
      this.data = data;
      return this;
    }
    @Override
    public GraphqlFavoriteRemove build() {
      // Building with data null throws, with the message "Missing required properties: data".
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GraphqlFavoriteRemove(
          this.data);
    }
  }

}
