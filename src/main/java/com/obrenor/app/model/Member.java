/*
 * Getters and setters store values exactly as given, and nothing in this class encrypts. Email and
 * password therefore have to be run through Utils.encrypt before they are set, and read back with
 * Utils.decrypt. The OAuth token and its lifetime can only be set as a pair.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The signed-in user. Email and password are kept encrypted (Utils.encrypt).
 */
public class Member extends AbstractEntity implements Serializable {

    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private String postcode;
    private int marketId;
    private int country;
    private String hmacId;
    private String oAuthToken;
    /**
     * A Long rather than a long, so it stays null until a token is set.
     */
    private Long oAuthExpiresIn;

    public Member() {
        super();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public String getHmacId() {
        return hmacId;
    }

    public void setHmacId(String hmacId) {
        this.hmacId = hmacId;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

    public Long getOAuthExpiresIn() {
        return oAuthExpiresIn;
    }

    /** The token and how long it stays valid, as the identity service gave them. */
    public void setOAuthToken(String oAuthToken, Long oAuthExpiresIn) {
        // The token and its expiry change together, so this class never updates one without the
        // other.
        this.oAuthToken = oAuthToken;
        this.oAuthExpiresIn = oAuthExpiresIn;
    }
}
