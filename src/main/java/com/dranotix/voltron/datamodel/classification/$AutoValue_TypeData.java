/*
 * Abstract value base for TypeData that holds a non-null id and name, with value equality, hashing
 * and a readable toString. AutoValue_TypeData extends it to add Parcel support. Its Builder
 * collects both fields, and build() rejects any left unset before calling the constructor.
 */
package com.dranotix.voltron.datamodel.classification;

abstract class $AutoValue_TypeData extends TypeData {

  private final String id;
  private final String name;

  $AutoValue_TypeData(
      String id,
      String name) {
    // Rejecting null here lets equals and hashCode dereference both fields without guards.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "TypeData{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TypeData) {
      TypeData that = (TypeData) o;
      // Compares against any TypeData through its accessors, so a different TypeData subclass with
      // equal id and name also counts as equal.
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields by multiplying by 1000003 and XOR-ing in each hash, so field order matters.
    // Equal id and name always give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    return h;
  }

  static final class Builder extends TypeData.Builder {
    private String id;
    private String name;
    Builder() {
    }
    Builder(TypeData source) {
      this.id = source.id();
      this.name = source.name();
    }
    @Override
    public TypeData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public TypeData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public TypeData build() {
      // Unlike the BitSet-based builders, absence is judged by null here, so explicitly setting
      // null counts as missing. For example, with both null the message is "Missing required
      // properties: id name".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TypeData(
          this.id,
          this.name);
    }
  }

}
