/*
 * Turns the JSON answer of the member details request into a body with an optional host member
 * block and an optional team (archtics) member block. Each block has its own nested country shape,
 * and the team block also carries related accounts. fromJson is the only way in, and it returns
 * null instead of throwing on malformed JSON.
 */
package com.dranotix.presencesdk.login;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the member details request: the host or the team member's account.
 */
public class TmxAccountDetailsResponseBody {

    /**
     * Gson leaves a block null when its key is absent, so a body may hold either block, both or
     * neither, and readers must check each one.
     */
    @SerializedName("hostMemberInfo")
    TmxHostMemberInfo mHostMemberInfo;

    @SerializedName("archticsMemberInfo")
    TmxArchticsMemberInfo mArchticsMemberInfo;

    /**
     * @return the body, or null for an empty or malformed answer
     */
    static TmxAccountDetailsResponseBody fromJson(String json) {
        try {
            // A syntax error makes the whole body null, and so does a type mismatch such as text
            // where an int is expected. A well-formed object with neither key gives a body whose
            // two blocks are null.
            return new Gson().fromJson(json, TmxAccountDetailsResponseBody.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static class TmxHostMemberInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("firstName")
        String mFirstName;
        @SerializedName("lastName")
        String mLastName;
        @SerializedName("email")
        String mEmail;
        @SerializedName("postalCode")
        String mPostalCode;
        @SerializedName("preferredLang")
        String mPreferredLang;
        @SerializedName("localId")
        String mHostLocalId;
        @SerializedName("globalId")
        String mHostGlobalId;
        @SerializedName("hmacId")
        String mHmacId;
        /**
         * A missing boolean key reads as false, because Gson leaves primitive fields at their
         * default.
         */
        @SerializedName("doNotSell")
        boolean mDoNotSell;
        @SerializedName("country")
        Country mCountry;

        /**
         * The host country uses two numeric fields, so a non-numeric value in either one fails the
         * whole parse, not just this block.
         */
        public static class Country implements Serializable {
            private static final long serialVersionUID = 1L;

            /** dialing code */
            @SerializedName("cc")
            public int mCC;
            @SerializedName("id")
            public int mId;
        }
    }

    public static class TmxArchticsMemberInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("firstName")
        String mFirstName;
        @SerializedName("lastName")
        String mLastName;
        @SerializedName("email")
        String mEmail;
        @SerializedName("postalCode")
        String mPostalCode;
        @SerializedName("localId")
        String mArchticsLocalId;
        @SerializedName("globalId")
        String mArchticsGlobalId;
        @SerializedName("hmacId")
        String mArchticsHmacId;
        @SerializedName("doNotSell")
        boolean mDoNotSell;
        @SerializedName("canRender")
        boolean mCanRender;
        @SerializedName("canTransfer")
        boolean mCanTransfer;
        @SerializedName("canResale")
        boolean mCanResale;
        @SerializedName("touAcceptanceRequired")
        boolean mIsTouAcceptanceRequired;
        @SerializedName("termsOfUse")
        String mTermsOfUse;
        @SerializedName("termsOfUseVersion")
        String mTermsOfUseVersion;
        @SerializedName("country")
        Country mCountry;
        /**
         * Null when relatedAccounts is absent; otherwise one entry per array element, in array
         * order.
         */
        @SerializedName("relatedAccounts")
        List<MemberRelatedAccount> mMemberRelatedAccounts;

        /**
         * Shares its name with the host Country but not its shape: the team account carries a
         * single string id.
         */
        public static class Country implements Serializable {
            private static final long serialVersionUID = 1L;

            @SerializedName("countryId")
            public String mCountryId;
        }

        public static class MemberRelatedAccount implements Serializable {
            private static final long serialVersionUID = 1L;

            @SerializedName("memberId")
            public String mMemberId;
            @SerializedName("name")
            public String mName;
            @SerializedName("isDefault")
            public boolean mIsDefault;
            @SerializedName("isCurrent")
            public boolean mIsCurrent;
        }
    }
}
