/*
 * Wraps one required DataSinglePush value in an immutable object, created only through the nested
 * Builder. build rejects a null data with IllegalStateException, so every instance holds non-null
 * data. equals, hashCode and toString all depend on data's own methods. A Builder can start empty
 * or copy from an existing instance.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_GraphqlSinglePush extends GraphqlSinglePush {

  private final DataSinglePush data;

  private AutoValue_GraphqlSinglePush(
      DataSinglePush data) {
    this.data = data;
  }

  @Override
  public DataSinglePush data() {
    return data;
  }

  @Override
  public String toString() {
    return "GraphqlSinglePush{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any GraphqlSinglePush whose data equals this one's; data needs no null check
    // because build guarantees it.
    if (o instanceof GraphqlSinglePush) {
      GraphqlSinglePush that = (GraphqlSinglePush) o;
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

  static final class Builder extends GraphqlSinglePush.Builder {
    private DataSinglePush data;
    Builder() {
    }
    Builder(GraphqlSinglePush source) {
      this.data = source.data();
    }
    @Override
    public GraphqlSinglePush.Builder data(DataSinglePush data) {
      this.data = data;
      return this;
    }
    @Override
    public GraphqlSinglePush build() {
      // Builds only when data is set; otherwise it throws, with the message ending in " data".
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GraphqlSinglePush(
          this.data);
    }
  }

}
