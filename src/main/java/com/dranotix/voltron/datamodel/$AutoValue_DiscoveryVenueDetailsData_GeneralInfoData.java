/*
 * Immutable value holder for two nullable rule strings, one general and one for children, built
 * through a Builder whose setters can be called in any order before build. Equality, hashing and
 * toString all cover the two properties in the order general, then child, and equality accepts any
 * implementation of the parent GeneralInfoData type.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_DiscoveryVenueDetailsData_GeneralInfoData extends DiscoveryVenueDetailsData.GeneralInfoData {

  private final String generalRule;

  private final String childRule;

  $AutoValue_DiscoveryVenueDetailsData_GeneralInfoData(
      String generalRule,
      String childRule) {
    this.generalRule = generalRule;
    this.childRule = childRule;
  }

  @Override
  public String generalRule() {
    return generalRule;
  }

  @Override
  public String childRule() {
    return childRule;
  }

  @Override
  public String toString() {
    return "GeneralInfoData{"
        + "generalRule=" + generalRule + ", "
        + "childRule=" + childRule
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Each property is compared null-safely: two nulls match, but a null and a non-null do not.
    if (o instanceof DiscoveryVenueDetailsData.GeneralInfoData) {
      DiscoveryVenueDetailsData.GeneralInfoData that = (DiscoveryVenueDetailsData.GeneralInfoData) o;
      return ((this.generalRule == null) ? (that.generalRule() == null) : this.generalRule.equals(that.generalRule()))
           && ((this.childRule == null) ? (that.childRule() == null) : this.childRule.equals(that.childRule()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Order matters here: the general rule's hash is mixed in first and then multiplied again
    // before the child rule's, so swapping the two values usually changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (generalRule == null) ? 0 : this.generalRule.hashCode();
    h$ *= 1000003;
    h$ ^= (childRule == null) ? 0 : this.childRule.hashCode();
    return h$;
  }

  static final class Builder extends DiscoveryVenueDetailsData.GeneralInfoData.Builder {
    private String generalRule;
    private String childRule;
    Builder() {
    }
    /**
     * Starts from the source's values, so one rule can be replaced while the other is kept.
     */
    Builder(DiscoveryVenueDetailsData.GeneralInfoData source) {
      this.generalRule = source.generalRule();
      this.childRule = source.childRule();
    }
    @Override
    public DiscoveryVenueDetailsData.GeneralInfoData.Builder generalRule(String generalRule) {
      this.generalRule = generalRule;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.GeneralInfoData.Builder childRule(String childRule) {
      this.childRule = childRule;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.GeneralInfoData build() {
      return new AutoValue_DiscoveryVenueDetailsData_GeneralInfoData(
          this.generalRule,
          this.childRule);
    }
  }

}
