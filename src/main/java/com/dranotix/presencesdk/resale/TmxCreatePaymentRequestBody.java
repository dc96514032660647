/*
 * Request body for creating a payment method, turned into JSON by Gson through toJson. Each field
 * is written under its SerializedName key. It holds card details (type, expiry, last digits,
 * encrypted card number) and account details (account and routing numbers, account type, a
 * separate address). It also holds the name, phone, encryption certificate id and a clawback flag.
 */
package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class TmxCreatePaymentRequestBody {

    @SerializedName("type")
    String mCardType;

    @SerializedName("middle_name")
    String mMiddleName;

    @SerializedName("first_name")
    String mFirstName;

    @SerializedName("last_name")
    String mLastName;

    @SerializedName("phone")
    Phone mPhoneNumber;

    @SerializedName("billing_address")
    Address mAddress;

    @SerializedName("account_number")
    String mAccountNumber;

    @SerializedName("routing_number")
    String mRoutingNumber;

    @SerializedName("account_type")
    String mAccountType;

    @SerializedName("address")
    Address mAchAddress;

    @SerializedName("expire_month")
    String mExpirationMonth;

    @SerializedName("expire_year")
    String mExpirationYear;

    @SerializedName("last_digits")
    String mLastDigits;

    @SerializedName("encrypted_account_number")
    String mEncryptedAccountNumber;

    @SerializedName("encrypted_card_number")
    String mEncryptedCardNumber;

    @SerializedName("encryption_certificate_id")
    String mEncryptionCertId;

    /**
     * Being a primitive, is_clawback is always written, as false unless set.
     */
    @SerializedName("is_clawback")
    boolean mIsClawback;

    /**
     * The billing address always exists, so billing_address is written even when empty, as an
     * empty object. The other address and the phone stay null unless set, and Gson leaves null
     * fields out by default.
     */
    TmxCreatePaymentRequestBody() {
        mAddress = new Address();
    }

    static class Phone {

        @SerializedName("number")
        String mNumber;

        Phone(String number) {
            this.mNumber = number;
        }
    }

    public static class Address {
        @SerializedName("line1")
        String mStreetNumber;

        @SerializedName("line2")
        String mAptSuiteNumber;

        @SerializedName("city")
        String mCity;

        @SerializedName("postal_code")
        String mPostalCode;

        @SerializedName("country")
        Country mCountry;

        @SerializedName("region")
        Region mRegion;

        public static class Region {

            @SerializedName("abbrev")
            String mRegionAbbrev;

            /**
             * For example, Region("ON") serialises as an object whose abbrev is ON.
             */
            Region(String regionAbbrev) {
                mRegionAbbrev = regionAbbrev;
            }
        }

        public static class Country {

            /**
             * The int fields default to 0, so id and mCC are always written.
             */
            @SerializedName("id")
            public int mId;

            @SerializedName("mCC")
            public int mCC;

            @SerializedName("abbrev")
            public String mCountryAbbrev;

            /**
             * Sets the abbreviation to an empty string, so abbrev is written rather than left out.
             */
            public Country() {
                mCountryAbbrev = "";
            }

            public Country(int id, String countryAbbrev) {
                this.mId = id;
                this.mCountryAbbrev = countryAbbrev;
            }
        }

        Address(Region region, Country country) {
            this.mRegion = region;
            this.mCountry = country;
        }

        Address() {
        }
    }

    /**
     * Builds a Gson with default settings on each call, so null fields are omitted and the output
     * is compact.
     */
    final String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }
}
