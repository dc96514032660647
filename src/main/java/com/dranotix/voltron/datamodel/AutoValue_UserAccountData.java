/*
 * Holds one user account as an immutable UserAccountData: twelve strings plus an OauthTokenData.
 * Values enter only through the nested Builder, since the constructor is private. build() rejects
 * the instance when any of the six required properties (email, pictureUrl, hmacId, marketId, id,
 * oauthToken) is null, while firstName, lastName, displayName, postCode, fbUserId, fbToken and
 * nuDataPayload may stay null. equals and hashCode rely on that split: they call methods on
 * required fields directly and guard only the nullable ones. The Builder can also start from an
 * existing instance, so a copy can be changed one property at a time.
 */
package com.dranotix.voltron.datamodel;

final class AutoValue_UserAccountData extends UserAccountData {

  private final String email;
  private final String firstName;
  private final String lastName;
  private final String displayName;
  private final String pictureUrl;
  private final String hmacId;
  private final String marketId;
  private final String postCode;
  private final String id;
  private final String fbUserId;
  private final OauthTokenData oauthToken;
  private final String fbToken;
  private final String nuDataPayload;

  /**
   * Stores the arguments without any checks; it is reached only from Builder.build(), which has
   * already ensured the required fields are non-null.
   */
  private AutoValue_UserAccountData(
      String email,
      String firstName,
      String lastName,
      String displayName,
      String pictureUrl,
      String hmacId,
      String marketId,
      String postCode,
      String id,
      String fbUserId,
      OauthTokenData oauthToken,
      String fbToken,
      String nuDataPayload) {
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.displayName = displayName;
    this.pictureUrl = pictureUrl;
    this.hmacId = hmacId;
    this.marketId = marketId;
    this.postCode = postCode;
    this.id = id;
    this.fbUserId = fbUserId;
    this.oauthToken = oauthToken;
    this.fbToken = fbToken;
    this.nuDataPayload = nuDataPayload;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public String pictureUrl() {
    return pictureUrl;
  }

  @Override
  public String hmacId() {
    return hmacId;
  }

  @Override
  public String marketId() {
    return marketId;
  }

  @Override
  public String postCode() {
    return postCode;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String fbUserId() {
    return fbUserId;
  }

  @Override
  public OauthTokenData oauthToken() {
    return oauthToken;
  }

  @Override
  public String fbToken() {
    return fbToken;
  }

  /**
   * Unlike the other accessors this one is package-private, so code outside the package cannot
   * read the payload, yet it still takes part in equals, hashCode and toString.
   */
  @Override
  String nuDataPayload() {
    return nuDataPayload;
  }

  @Override
  public String toString() {
    // Prints every property in declaration order, with nulls as the text null, so the result
    // includes the token fields and the payload as they are held.
    return "UserAccountData{"
        + "email=" + email + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "displayName=" + displayName + ", "
        + "pictureUrl=" + pictureUrl + ", "
        + "hmacId=" + hmacId + ", "
        + "marketId=" + marketId + ", "
        + "postCode=" + postCode + ", "
        + "id=" + id + ", "
        + "fbUserId=" + fbUserId + ", "
        + "oauthToken=" + oauthToken + ", "
        + "fbToken=" + fbToken + ", "
        + "nuDataPayload=" + nuDataPayload
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any UserAccountData rather than only this class and reads the other side through its
    // accessors, so two instances are equal exactly when all thirteen properties match.
    if (o instanceof UserAccountData) {
      UserAccountData that = (UserAccountData) o;
      // Required fields are compared with a plain equals call because build() never lets them be
      // null; nullable ones treat two nulls as equal and null against a value as unequal.
      return (this.email.equals(that.email()))
           && (this.firstName == null ? that.firstName() == null : this.firstName.equals(that.firstName()))
           && (this.lastName == null ? that.lastName() == null : this.lastName.equals(that.lastName()))
           && (this.displayName == null ? that.displayName() == null : this.displayName.equals(that.displayName()))
           && (this.pictureUrl.equals(that.pictureUrl()))
           && (this.hmacId.equals(that.hmacId()))
           && (this.marketId.equals(that.marketId()))
           && (this.postCode == null ? that.postCode() == null : this.postCode.equals(that.postCode()))
           && (this.id.equals(that.id()))
           && (this.fbUserId == null ? that.fbUserId() == null : this.fbUserId.equals(that.fbUserId()))
           && (this.oauthToken.equals(that.oauthToken()))
           && (this.fbToken == null ? that.fbToken() == null : this.fbToken.equals(that.fbToken()))
           && (this.nuDataPayload == null ? that.nuDataPayload() == null : this.nuDataPayload.equals(that.nuDataPayload()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order equals checks them: multiply by 1000003, then XOR the
    // field hash, with null counting as 0. The first step gives h = 1000003 before email's hash is
    // mixed in; later products overflow and wrap in int arithmetic, which keeps the value
    // deterministic. Equal objects thus get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (displayName == null) ? 0 : this.displayName.hashCode();
    h *= 1000003;
    h ^= this.pictureUrl.hashCode();
    h *= 1000003;
    h ^= this.hmacId.hashCode();
    h *= 1000003;
    h ^= this.marketId.hashCode();
    h *= 1000003;
    h ^= (postCode == null) ? 0 : this.postCode.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (fbUserId == null) ? 0 : this.fbUserId.hashCode();
    h *= 1000003;
    h ^= this.oauthToken.hashCode();
    h *= 1000003;
    h ^= (fbToken == null) ? 0 : this.fbToken.hashCode();
    h *= 1000003;
    h ^= (nuDataPayload == null) ? 0 : this.nuDataPayload.hashCode();
    return h;
  }

  /**
   * Mutable collector for the thirteen properties; every field starts null and the setters accept
   * any value, null included, so nothing is checked until build().
   */
  static final class Builder extends UserAccountData.Builder {
    private String email;
    private String firstName;
    private String lastName;
    private String displayName;
    private String pictureUrl;
    private String hmacId;
    private String marketId;
    private String postCode;
    private String id;
    private String fbUserId;
    private OauthTokenData oauthToken;
    private String fbToken;
    private String nuDataPayload;
    Builder() {
    }
    /**
     * Copies each property through the source's accessors, so calling build() without further
     * changes yields an object equal to source.
     */
    Builder(UserAccountData source) {
      this.email = source.email();
      this.firstName = source.firstName();
      this.lastName = source.lastName();
      this.displayName = source.displayName();
      this.pictureUrl = source.pictureUrl();
      this.hmacId = source.hmacId();
      this.marketId = source.marketId();
      this.postCode = source.postCode();
      this.id = source.id();
      this.fbUserId = source.fbUserId();
      this.oauthToken = source.oauthToken();
      this.fbToken = source.fbToken();
      this.nuDataPayload = source.nuDataPayload();
    }
    /**
     * Each setter overwrites the earlier value and returns this builder, so calls can be chained
     * and the last one wins.
     */
    @Override
    public UserAccountData.Builder email(String email) {
      this.email = email;
      return this;
    }
    @Override
    public UserAccountData.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public UserAccountData.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public UserAccountData.Builder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }
    @Override
    public UserAccountData.Builder pictureUrl(String pictureUrl) {
      this.pictureUrl = pictureUrl;
      return this;
    }
    @Override
    public UserAccountData.Builder hmacId(String hmacId) {
      this.hmacId = hmacId;
      return this;
    }
    @Override
    public UserAccountData.Builder marketId(String marketId) {
      this.marketId = marketId;
      return this;
    }
    @Override
    public UserAccountData.Builder postCode(String postCode) {
      this.postCode = postCode;
      return this;
    }
    @Override
    public UserAccountData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public UserAccountData.Builder fbUserId(String fbUserId) {
      this.fbUserId = fbUserId;
      return this;
    }
    @Override
    public UserAccountData.Builder oauthToken(OauthTokenData oauthToken) {
      this.oauthToken = oauthToken;
      return this;
    }
    @Override
    public UserAccountData.Builder fbToken(String fbToken) {
      this.fbToken = fbToken;
      return this;
    }
    @Override
    public UserAccountData.Builder nuDataPayload(String nuDataPayload) {
      this.nuDataPayload = nuDataPayload;
      return this;
    }
    @Override
    public UserAccountData build() {
      // Gathers every missing required name before throwing, each with a leading space, so one
      // exception lists all gaps; for example, with email and id unset the message is Missing
      // required properties: email id.
      String missing = "";
      if (this.email == null) {
        missing += " email";
      }
      if (this.pictureUrl == null) {
        missing += " pictureUrl";
      }
      if (this.hmacId == null) {
        missing += " hmacId";
      }
      if (this.marketId == null) {
        missing += " marketId";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.oauthToken == null) {
        missing += " oauthToken";
      }
      // An empty missing string means all six required properties are set; nullable properties are
      // never examined here.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UserAccountData(
          this.email,
          this.firstName,
          this.lastName,
          this.displayName,
          this.pictureUrl,
          this.hmacId,
          this.marketId,
          this.postCode,
          this.id,
          this.fbUserId,
          this.oauthToken,
          this.fbToken,
          this.nuDataPayload);
    }
  }

}
