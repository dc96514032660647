/*
 * Wraps the form checks the presenter relies on: null-or-empty text, and email format through
 * shared utilities.
 */
package com.dranotix.presencesdk.entrance;

import com.dranotix.presencesdk.util.CommonUtils;

public class FederatedEntranceModel {
    boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    boolean isEmailValid(String email) {
        return CommonUtils.isEmailValid(email);
    }

}
