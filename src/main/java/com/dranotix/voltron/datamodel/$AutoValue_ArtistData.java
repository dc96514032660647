/*
 * Immutable value holding a single required artist name, with equality, hashing and a string form
 * all based on that name. A nested builder can start empty or from an existing instance's name,
 * and it checks that the name was set before constructing the concrete instance.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_ArtistData extends ArtistData {
  private final String name;

  $AutoValue_ArtistData(
      String name) {
    // Rejecting null here lets equals and hashCode dereference name without their own null checks.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "ArtistData{"
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArtistData) {
      ArtistData that = (ArtistData) o;
      return (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    return h$;
  }

  static final class Builder extends ArtistData.Builder {
    private String name;
    Builder() {
    }
    Builder(ArtistData source) {
      this.name = source.name();
    }
    @Override
    public ArtistData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public ArtistData build() {
      // Each unset property appends its name, so the exception lists all of them at once, e.g.
      // "Missing required properties: name".
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArtistData(
          this.name);
    }
  }

}
