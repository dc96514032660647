/*
 * Carries the sign-up fields that Gson writes under the names in each SerializedName annotation.
 * Callers fill it through setters before it is sent.
 */
package com.dranotix.voltron.internal.params;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the account creation request. The realm is filled in by Identity.
 */
public class NewUserRequestBody {

    @SerializedName("firstName") private String firstName;
    @SerializedName("lastName") private String lastName;
    @SerializedName("email") private String email;
    @SerializedName("password") private String password;
    @SerializedName("countryId") private String countryId;
    @SerializedName("postalCode") private String postalCode;
    /**
     * Boxed so that an unset choice stays null. By default Gson leaves null fields out of the
     * JSON, so the key is then absent.
     */
    @SerializedName("fanOptinMarketing") private Boolean fanOptinMarketing;
    @SerializedName("realm") private String realm;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The only getter, so the password is the one field other code can read back from a filled
     * body.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setFanOptinMarketing(Boolean fanOptinMarketing) {
        this.fanOptinMarketing = fanOptinMarketing;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }
}
