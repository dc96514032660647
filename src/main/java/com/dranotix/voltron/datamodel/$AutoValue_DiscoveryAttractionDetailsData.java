/*
 * Immutable record of one attraction's details: classification and image lists, identifiers,
 * locale, name, type, URL and three flags, with field-by-field equality and hashing and a nested
 * builder. Only the two primitive flags are required. Every other field may be null, and equals,
 * hashCode and toString all handle null. The builder keeps the flags boxed so it can tell an unset
 * flag from false, and build() refuses to construct until both are set. A builder can be created
 * empty or copied from an existing instance so that only some fields are changed.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.List;

abstract class $AutoValue_DiscoveryAttractionDetailsData extends DiscoveryAttractionDetailsData {
  /**
   * The constructor stores the list references as received, without copying or wrapping them.
   */
  private final List<DiscoveryClassificationData> classification;
  private final List<DiscoveryImageData> images;
  private final String id;
  private final String locale;
  private final String name;
  /**
   * test and active are primitives, so every instance has a value for them; isDiscoverable is a
   * boxed Boolean that can be null, and equals treats null as different from false.
   */
  private final boolean test;
  private final boolean active;
  private final String type;
  private final String url;
  private final String legacyId;
  private final String legacyIdUS;
  private final String legacyIdUK;
  private final Boolean isDiscoverable;

  /**
   * No argument is null-checked here; the required flags are enforced by the primitive parameter
   * types and by the builder's build() instead.
   */
  $AutoValue_DiscoveryAttractionDetailsData(
      List<DiscoveryClassificationData> classification,
      List<DiscoveryImageData> images,
      String id,
      String locale,
      String name,
      boolean test,
      boolean active,
      String type,
      String url,
      String legacyId,
      String legacyIdUS,
      String legacyIdUK,
      Boolean isDiscoverable) {
    this.classification = classification;
    this.images = images;
    this.id = id;
    this.locale = locale;
    this.name = name;
    this.test = test;
    this.active = active;
    this.type = type;
    this.url = url;
    this.legacyId = legacyId;
    this.legacyIdUS = legacyIdUS;
    this.legacyIdUK = legacyIdUK;
    this.isDiscoverable = isDiscoverable;
  }

  @Override
  public List<DiscoveryClassificationData> classification() {
    return classification;
  }

  @Override
  public List<DiscoveryImageData> images() {
    return images;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String locale() {
    return locale;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public boolean test() {
    return test;
  }

  @Override
  public boolean active() {
    return active;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String legacyId() {
    return legacyId;
  }

  @Override
  public String legacyIdUS() {
    return legacyIdUS;
  }

  @Override
  public String legacyIdUK() {
    return legacyIdUK;
  }

  @Override
  public Boolean isDiscoverable() {
    return isDiscoverable;
  }

  @Override
  public String toString() {
    // Null fields print as the text null, so an unset id shows as id=null.
    return "DiscoveryAttractionDetailsData{"
        + "classification=" + classification + ", "
        + "images=" + images + ", "
        + "id=" + id + ", "
        + "locale=" + locale + ", "
        + "name=" + name + ", "
        + "test=" + test + ", "
        + "active=" + active + ", "
        + "type=" + type + ", "
        + "url=" + url + ", "
        + "legacyId=" + legacyId + ", "
        + "legacyIdUS=" + legacyIdUS + ", "
        + "legacyIdUK=" + legacyIdUK + ", "
        + "isDiscoverable=" + isDiscoverable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryAttractionDetailsData) {
      DiscoveryAttractionDetailsData that = (DiscoveryAttractionDetailsData) o;
      // Each reference field uses a null-safe comparison, so two nulls match and a null never
      // matches a value. The other side is read through its accessors, so any
      // DiscoveryAttractionDetailsData implementation can compare equal.
      return ((this.classification == null) ? (that.classification() == null) : this.classification.equals(that.classification()))
           && ((this.images == null) ? (that.images() == null) : this.images.equals(that.images()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.locale == null) ? (that.locale() == null) : this.locale.equals(that.locale()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && (this.test == that.test())
           && (this.active == that.active())
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.legacyId == null) ? (that.legacyId() == null) : this.legacyId.equals(that.legacyId()))
           && ((this.legacyIdUS == null) ? (that.legacyIdUS() == null) : this.legacyIdUS.equals(that.legacyIdUS()))
           && ((this.legacyIdUK == null) ? (that.legacyIdUK() == null) : this.legacyIdUK.equals(that.legacyIdUK()))
           && ((this.isDiscoverable == null) ? (that.isDiscoverable() == null) : this.isDiscoverable.equals(that.isDiscoverable()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and XORs in the next field's hash, in the
    // same order as equals, and a null field contributes 0. A field added to equals must also be
    // added here so that equal objects keep hashing alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (classification == null) ? 0 : this.classification.hashCode();
    h$ *= 1000003;
    h$ ^= (images == null) ? 0 : this.images.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : this.id.hashCode();
    h$ *= 1000003;
    h$ ^= (locale == null) ? 0 : this.locale.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : this.name.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flags hash as
    // their boxed forms would.
    h$ ^= test ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= active ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : this.url.hashCode();
    h$ *= 1000003;
    h$ ^= (legacyId == null) ? 0 : this.legacyId.hashCode();
    h$ *= 1000003;
    h$ ^= (legacyIdUS == null) ? 0 : this.legacyIdUS.hashCode();
    h$ *= 1000003;
    h$ ^= (legacyIdUK == null) ? 0 : this.legacyIdUK.hashCode();
    h$ *= 1000003;
    h$ ^= (isDiscoverable == null) ? 0 : this.isDiscoverable.hashCode();
    return h$;
  }

  /**
   * Setters return this for chaining and may be called any number of times; the last value set
   * wins, and no setter validates its argument.
   */
  static final class Builder extends DiscoveryAttractionDetailsData.Builder {
    private List<DiscoveryClassificationData> classification;
    private List<DiscoveryImageData> images;
    private String id;
    private String locale;
    private String name;
    /**
     * Boxed here, unlike the primitive fields of the value, so that null can mark a flag that was
     * never set.
     */
    private Boolean test;
    private Boolean active;
    private String type;
    private String url;
    private String legacyId;
    private String legacyIdUS;
    private String legacyIdUK;
    private Boolean isDiscoverable;
    Builder() {
    }
    Builder(DiscoveryAttractionDetailsData source) {
      this.classification = source.classification();
      this.images = source.images();
      this.id = source.id();
      this.locale = source.locale();
      this.name = source.name();
      // Autoboxes the source's primitive flags, so a builder copied from an instance already has
      // both required flags set.
      this.test = source.test();
      this.active = source.active();
      this.type = source.type();
      this.url = source.url();
      this.legacyId = source.legacyId();
      this.legacyIdUS = source.legacyIdUS();
      this.legacyIdUK = source.legacyIdUK();
      this.isDiscoverable = source.isDiscoverable();
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder classification(List<DiscoveryClassificationData> classification) {
      this.classification = classification;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder images(List<DiscoveryImageData> images) {
      this.images = images;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder test(boolean test) {
      this.test = test;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder active(boolean active) {
      this.active = active;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder legacyId(String legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder legacyIdUS(String legacyIdUS) {
      this.legacyIdUS = legacyIdUS;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder legacyIdUK(String legacyIdUK) {
      this.legacyIdUK = legacyIdUK;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData.Builder isDiscoverable(Boolean isDiscoverable) {
      // null is accepted and kept, leaving the built value's isDiscoverable unknown rather than
      // false.
      this.isDiscoverable = isDiscoverable;
      return this;
    }
    @Override
    public DiscoveryAttractionDetailsData build() {
      // Only test and active are checked; each unset one appends its name, so calling build() with
      // neither set throws "Missing required properties: test active".
      String missing = "";
      if (this.test == null) {
        missing += " test";
      }
      if (this.active == null) {
        missing += " active";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes test and active into the primitive constructor parameters; the check above
      // guarantees that neither is null, since a null would throw a NullPointerException during
      // unboxing.
      return new AutoValue_DiscoveryAttractionDetailsData(
          this.classification,
          this.images,
          this.id,
          this.locale,
          this.name,
          this.test,
          this.active,
          this.type,
          this.url,
          this.legacyId,
          this.legacyIdUS,
          this.legacyIdUK,
          this.isDiscoverable);
    }
  }

}
