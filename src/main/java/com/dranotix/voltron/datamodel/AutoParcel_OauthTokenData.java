/*
 * Immutable holder for an access token, a refresh token and an expiry that can be passed through
 * an Android Parcel. Values enter through the nested Builder or through CREATOR, and both end in
 * the private three-argument constructor. The Builder's copy constructor lets an existing token
 * set be taken over and then have single fields replaced before building again. writeToParcel and
 * the Parcel constructor share one fixed order: access token, refresh token, expiry.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

/**
 * Immutable, parcelable OAuth token set; every property is required, so the constructor rejects
 * null and build() lists whatever was never set.
 */
final class AutoParcel_OauthTokenData extends OauthTokenData {

  private final String accessToken;
  private final String refreshToken;
  /**
   * Boxed Long, so equals compares it by value through Long.equals rather than by reference.
   */
  private final Long expiresIn;

  private AutoParcel_OauthTokenData(
      String accessToken,
      String refreshToken,
      Long expiresIn) {
    // The checks run in declaration order, so when several values are null only the first one,
    // accessToken, is reported.
    if (accessToken == null) {
      throw new NullPointerException("Null accessToken");
    }
    this.accessToken = accessToken;
    if (refreshToken == null) {
      throw new NullPointerException("Null refreshToken");
    }
    this.refreshToken = refreshToken;
    if (expiresIn == null) {
      throw new NullPointerException("Null expiresIn");
    }
    this.expiresIn = expiresIn;
  }

  @Override
  public String accessToken() {
    return accessToken;
  }

  @Override
  public String refreshToken() {
    return refreshToken;
  }

  @Override
  public Long expiresIn() {
    return expiresIn;
  }

  @Override
  public String toString() {
    return "OauthTokenData{"
        + "accessToken=" + accessToken + ", "
        + "refreshToken=" + refreshToken + ", "
        + "expiresIn=" + expiresIn
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OauthTokenData) {
      OauthTokenData that = (OauthTokenData) o;
      // Any OauthTokenData implementation can match; it is compared field by field through its
      // accessors.
      return (this.accessToken.equals(that.accessToken()))
           && (this.refreshToken.equals(that.refreshToken()))
           && (this.expiresIn.equals(that.expiresIn()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Three rounds of multiply by 1000003 then XOR give ((((1000003 ^ a) * 1000003) ^ r) *
    // 1000003) ^ e, where a, r and e are the three field hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.accessToken.hashCode();
    h *= 1000003;
    h ^= this.refreshToken.hashCode();
    h *= 1000003;
    h ^= this.expiresIn.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_OauthTokenData.class.getClassLoader();

  private AutoParcel_OauthTokenData(Parcel in) {
    // Argument order must match the writeValue calls in writeToParcel. Swapping two writes would
    // put the refresh token into accessToken, or make the Long cast fail.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Long) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(accessToken);
    dest.writeValue(refreshToken);
    dest.writeValue(expiresIn);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_OauthTokenData> CREATOR
      = new Parcelable.Creator<AutoParcel_OauthTokenData>() {
    @Override
    public AutoParcel_OauthTokenData createFromParcel(Parcel in) {
      return new AutoParcel_OauthTokenData(in);
    }
    @Override
    public AutoParcel_OauthTokenData[] newArray(int size) {
      return new AutoParcel_OauthTokenData[size];
    }
  };

  static final class Builder extends OauthTokenData.Builder {
    /**
     * Bits 0, 1 and 2 stand for accessToken, refreshToken and expiresIn.
     */
    private final BitSet set$ = new BitSet();
    private String accessToken;
    private String refreshToken;
    private Long expiresIn;
    Builder() {
    }
    Builder(OauthTokenData source) {
      accessToken(source.accessToken());
      refreshToken(source.refreshToken());
      expiresIn(source.expiresIn());
    }
    @Override
    public OauthTokenData.Builder accessToken(String accessToken) {
      this.accessToken = accessToken;
      set$.set(0);
      return this;
    }
    @Override
    public OauthTokenData.Builder refreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      set$.set(1);
      return this;
    }
    @Override
    public OauthTokenData.Builder expiresIn(Long expiresIn) {
      this.expiresIn = expiresIn;
      set$.set(2);
      return this;
    }
    @Override
    public OauthTokenData build() {
      // Example: a builder given only accessToken has cardinality 1. Bits 1 and 2 are clear, so
      // the message ends with ' refreshToken expiresIn'.
      if (set$.cardinality() < 3) {
        String[] propertyNames = {
            "accessToken",
            "refreshToken",
            "expiresIn",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_OauthTokenData(
          this.accessToken, this.refreshToken, this.expiresIn);
    }
  }

}
