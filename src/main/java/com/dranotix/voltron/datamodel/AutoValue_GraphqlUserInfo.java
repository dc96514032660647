/*
 * Wraps one required DataUserInfo value in an immutable object, made only by the nested Builder.
 * build throws IllegalStateException when data is unset, so instances always carry non-null data.
 * equals and hashCode rely on that and call data's methods without null checks. A Builder can
 * begin empty or from an existing instance.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_GraphqlUserInfo extends GraphqlUserInfo {

  private final DataUserInfo data;

  private AutoValue_GraphqlUserInfo(
      DataUserInfo data) {
    this.data = data;
  }

  @Override
  public DataUserInfo data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphqlUserInfo{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds for any GraphqlUserInfo whose data equals this one's.
    if (o instanceof GraphqlUserInfo) {
      GraphqlUserInfo that = (GraphqlUserInfo) o;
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

  static final class Builder extends GraphqlUserInfo.Builder {
    private DataUserInfo data;
    Builder() {
    }
    Builder(GraphqlUserInfo source) {
      this.data = source.data();
    }
    @Override
    public GraphqlUserInfo.Builder data(DataUserInfo data) {
      this.data = data;
      return this;
    }
    @Override
    public GraphqlUserInfo build() {
      // With data null the builder throws "Missing required properties: data" instead of creating
      // an instance.
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GraphqlUserInfo(
          this.data);
    }
  }

}
