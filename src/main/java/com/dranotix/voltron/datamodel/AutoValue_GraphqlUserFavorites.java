/*
 * Wraps one required DataUserFavorites value in an immutable object, built through a nested
 * Builder. The builder refuses to build without data, throwing IllegalStateException. Every
 * instance therefore has non-null data, and equals and hashCode delegate to it directly. Builder's
 * second constructor copies data from an existing instance for building a changed copy.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_GraphqlUserFavorites extends GraphqlUserFavorites {

  private final DataUserFavorites data;

  private AutoValue_GraphqlUserFavorites(
      DataUserFavorites data) {
    this.data = data;
  }

  @Override
  public DataUserFavorites data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphqlUserFavorites{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any GraphqlUserFavorites and compares only data, through the other object's
    // accessor.
    if (o instanceof GraphqlUserFavorites) {
      GraphqlUserFavorites that = (GraphqlUserFavorites) o;
      return (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= data.hashCode();
    return h$;
  }

  static final class Builder extends GraphqlUserFavorites.Builder {
    private DataUserFavorites data;
    Builder() {
    }
    Builder(GraphqlUserFavorites source) {
      this.data = source.data();
    }
    @Override
    public GraphqlUserFavorites.Builder data(DataUserFavorites data) {
      this.data = data;
      return this;
    }
    @Override
    public GraphqlUserFavorites build() {
      // The missing list is non-empty only when data is null, which raises "Missing required
      // properties: data".
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GraphqlUserFavorites(
          this.data);
    }
  }

}
