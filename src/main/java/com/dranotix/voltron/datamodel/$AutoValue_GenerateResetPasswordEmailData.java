/*
 * Immutable holder for a single success flag, with a Builder that requires the flag to be set
 * before build.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_GenerateResetPasswordEmailData extends GenerateResetPasswordEmailData {

  private final boolean successful;

  $AutoValue_GenerateResetPasswordEmailData(
      boolean successful) {
    this.successful = successful;
  }

  @Override
  public boolean successful() {
    return successful;
  }

  @Override
  public String toString() {
    return "GenerateResetPasswordEmailData{"
        + "successful=" + successful
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GenerateResetPasswordEmailData) {
      GenerateResetPasswordEmailData that = (GenerateResetPasswordEmailData) o;
      return (this.successful == that.successful());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Uses 1231 for true and 1237 for false, the same constants as Boolean.hashCode; after mixing,
    // true gives 1000003 ^ 1231 = 1001100 and false gives 1001110.
    h$ ^= successful ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends GenerateResetPasswordEmailData.Builder {
    /**
     * Boxed so that null can mean "never set", which a primitive could not tell apart from an
     * explicit false.
     */
    private Boolean successful;
    Builder() {
    }
    Builder(GenerateResetPasswordEmailData source) {
      this.successful = source.successful();
    }
    @Override
    public GenerateResetPasswordEmailData.Builder successful(boolean successful) {
      this.successful = successful;
      return this;
    }
    @Override
    public GenerateResetPasswordEmailData build() {
      String missing = "";
      if (this.successful == null) {
        missing += " successful";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing here cannot meet null, because the check above throws first.
      return new AutoValue_GenerateResetPasswordEmailData(
          this.successful);
    }
  }

}
