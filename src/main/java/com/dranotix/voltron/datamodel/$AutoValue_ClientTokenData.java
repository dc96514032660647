/*
 * Immutable value wrapping one required client token string, compared and hashed by that string
 * alone. A nested builder refuses to build until the token is set, and it can be seeded from an
 * existing instance to produce a modified copy.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_ClientTokenData extends ClientTokenData {
  private final String clientToken;

  $AutoValue_ClientTokenData(
      String clientToken) {
    if (clientToken == null) {
      throw new NullPointerException("Null clientToken");
    }
    this.clientToken = clientToken;
  }

  @Override
  public String clientToken() {
    return clientToken;
  }

  @Override
  public String toString() {
    return "ClientTokenData{"
        + "clientToken=" + clientToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other side is read through its accessor rather than its field, so any ClientTokenData
    // implementation with the same token compares equal.
    if (o instanceof ClientTokenData) {
      ClientTokenData that = (ClientTokenData) o;
      return (this.clientToken.equals(that.clientToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For a token "a" (hash 97) the result is 1000003 ^ 97 = 999970.
    h$ ^= this.clientToken.hashCode();
    return h$;
  }

  static final class Builder extends ClientTokenData.Builder {
    private String clientToken;
    Builder() {
    }
    Builder(ClientTokenData source) {
      this.clientToken = source.clientToken();
    }
    @Override
    public ClientTokenData.Builder clientToken(String clientToken) {
      this.clientToken = clientToken;
      return this;
    }
    @Override
    public ClientTokenData build() {
      String missing = "";
      // Because the builder field starts as null, calling build() on a fresh builder throws
      // "Missing required properties: clientToken" rather than creating an instance.
      if (this.clientToken == null) {
        missing += " clientToken";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ClientTokenData(
          this.clientToken);
    }
  }

}
