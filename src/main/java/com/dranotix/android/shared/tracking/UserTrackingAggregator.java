/*
 * Declares the account events that callers report without building tracking data, plus setters for
 * a bot flag and for deep-link user attributes.
 */
package com.dranotix.android.shared.tracking;

import java.util.HashMap;

public interface UserTrackingAggregator extends ConditionalTracker {
    /**
     * Value passed as loginType when the user signs in with email.
     */
    String LOGIN_TYPE_EMAIL = "email";

    void signIn(String loginType);

    void signInFailure(String loginType);

    void signUp(boolean isOptedInForMarketing);

    void signUpFailure(String loginType);

    void resetPassword();

    void resetPasswordFailure();

    void signOut();

    void setIsGoogleBot(boolean isGoogleBot);

    void setDeepLinkUserAttributes(HashMap<String,String> userAttributes);
}
