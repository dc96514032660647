/*
 * Wraps one required Data value in an immutable object, built through a Builder that refuses to
 * build while data is null. In that case build throws IllegalStateException naming data. Because
 * of that check, equals and hashCode call data's own methods directly, so equality is whatever
 * Data defines.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_Graphql extends Graphql {

  private final Data data;

  private AutoValue_Graphql(
      Data data) {
    this.data = data;
  }

  @Override
  public Data data() {
    return data;
  }

  @Override
  public String toString() {
    return "Graphql{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Graphql) {
      Graphql that = (Graphql) o;
      // Matches any Graphql, not just this class, whose data equals this one's.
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

  static final class Builder extends Graphql.Builder {
    private Data data;
    Builder() {
    }
    /**
     * Starts from an existing instance's data so a changed copy can be built.
     */
    Builder(Graphql source) {
      this.data = source.data();
    }
    @Override
    public Graphql.Builder data(Data data) {
      this.data = data;
      return this;
    }
    @Override
    public Graphql build() {
      // The message lists each unset property; with data null it reads "Missing required
      // properties: data".
      String missing = "";
      if (this.data == null) {
        missing += " data";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Graphql(
          this.data);
    }
  }

}
