/*
 * Turns one of three kinds of input into the same four fields: raw values, an account data object,
 * or a member whose email is decrypted. getContactKey then picks either the HMAC ID or a key built
 * from the business unit ID and email.
 */
package com.dranotix.android.shared.util;

import android.text.TextUtils;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.dranotix.voltron.datamodel.UserAccountData;

/**
 * Resolves the contact key: the HMAC ID when it is to be used as the contact key,
 * otherwise [BUSINESS UNIT ID]-[email].
 */
public class ContactKeyResolver {

    private final String email;
    private final String hmacId;
    private final String businessUnitID;
    private final boolean useHmacAsContactKey;

    public ContactKeyResolver(String email, String hmacId, String businessUnitID, boolean useHmacAsContactKey) {
        this.email = email;
        this.hmacId = hmacId;
        this.businessUnitID = businessUnitID;
        this.useHmacAsContactKey = useHmacAsContactKey;
    }

    public ContactKeyResolver(UserAccountData userAccountData, String businessUnitID, boolean useHmacAsContactKey) {
        // Email and HMAC ID are read once, here, from the account data.
        this.email = userAccountData.email();
        this.hmacId = userAccountData.hmacId();
        this.businessUnitID = businessUnitID;
        this.useHmacAsContactKey = useHmacAsContactKey;
    }

    public ContactKeyResolver(Member member, String hmacId, String businessUnitID, boolean useHmacAsContactKey) {
        this.hmacId = hmacId;
        String decryptedEmail = "";
        try {
            // Because of the fallback, a member whose email can't be decrypted yields an empty
            // contact key unless the HMAC ID is used.
            decryptedEmail = Utils.decrypt(member.getEmail());
        } catch (Exception e) {
            // falls back to an empty email
        }
        this.email = decryptedEmail;
        this.businessUnitID = businessUnitID;
        this.useHmacAsContactKey = useHmacAsContactKey;
    }

    public String getContactKey() {
        // With the flag set, the HMAC ID is returned as stored, even when it is null or empty.
        if (useHmacAsContactKey) {
            return hmacId;
        }
        return buildContactKey();
    }

    private String buildContactKey() {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        // Example: business unit ID 12 and email e give 12-e; an empty or null email gives an
        // empty string instead.
        return businessUnitID.concat("-").concat(email);
    }
}
