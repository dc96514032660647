/*
 * Static helpers for the user-restriction flow. They detect the restriction error code, build the
 * intent and recognise the activity that shows the restriction screen, decide whether stored
 * credentials allow a check, and create a UserRestrictionChecker with those credentials encrypted.
 * Error handling and credential storage are both gated on the GDPR setting in AppPreference.
 */
package com.dranotix.mobile.android.library.checkout.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public class UserRestrictionUtil {

    public static final String ACTION_SHOW_USER_RESTRICTION = "com.dranotix.mobile.android.SHOW_RESTRICTION";
    /**
     * Error code that marks a restricted account. It is compared with
     * DataOperationException.getErrorCode here and in UserRestrictionChecker.
     */
    public static final String TAP_NETWORK_ERROR_USER_RESTRICTED = "40181";

    /**
     * Compared against the fully qualified class name of an activity's component, so it must match
     * that class exactly.
     */
    private static final String ACTIVITY_NAME_USER_RESTRICTION = "com.dranotix.mobile.android.library.gdpr.UserRestrictionActivity";

    private UserRestrictionUtil() {}

    public static final Intent createUserRestrictionIntent() {
        // The screen is resolved by action rather than by class. CLEAR_TASK together with NEW_TASK
        // starts it in a fresh task, with the existing task cleared.
        return new Intent()
                .setAction(ACTION_SHOW_USER_RESTRICTION)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static boolean isUserRestrictionCheckable(Context context) {
        if (null == context) {
            return false;
        }
        boolean hasEmail = MemberPreference.hasMemberEmail(context);
        boolean hasPassword = MemberPreference.hasMemberPassword(context);
        return hasEmail && hasPassword;
    }

    public static boolean isUserRestrictionActivity(Activity activity) {
        if (null == activity) {
            return false;
        }
        String activityName = activity.getComponentName().getClassName();
        return ACTIVITY_NAME_USER_RESTRICTION.equals(activityName);
    }

    /**
     * Each fallback returns a checker with no credentials, whose start reports not restricted. The
     * fallbacks are a null context, missing stored credentials, or an encryption exception.
     */
    public static UserRestrictionChecker getUserRestrictionChecker(Context context) {
        if (null == context) {
            return new UserRestrictionChecker();
        }
        if (!isUserRestrictionCheckable(context)) {
            return new UserRestrictionChecker();
        }
        try {
            // The values read back from MemberPreference pass through Utils.encrypt before the
            // checker receives them.
            String email = Utils.encrypt(MemberPreference.getDecryptedMemberEmail(context));
            String password = Utils.encrypt(MemberPreference.getDecryptedMemberPassword(context));
            return new UserRestrictionChecker(email, password);
        } catch (GeneralSecurityException generalSecurityException) {
            return new UserRestrictionChecker();
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            return new UserRestrictionChecker();
        }
    }

    /**
     * Any throwable other than a DataOperationException, including null, returns false.
     */
    public static boolean canHandleUserRestrictionError(Throwable throwable) {
        if (throwable instanceof DataOperationException) {
            return canHandleUserRestrictionError((DataOperationException) throwable);
        }
        return false;
    }

    public static boolean canHandleUserRestrictionError(DataOperationException exception) {
        // The checks run in order: a non-null exception, a non-empty code, GDPR enabled, and then
        // an exact match with the restriction code.
        return null != exception
                && !TextUtils.isEmpty(exception.getErrorCode())
                && AppPreference.isGDPREnabled(SharedToolkit.getApplicationContext())
                && TAP_NETWORK_ERROR_USER_RESTRICTED.equals(exception.getErrorCode());
    }

    public static void storeUserCredentialsBeforeSignInIfNeeded(String email, String password) {
        // With GDPR disabled nothing is stored. Otherwise both values are saved as passed, without
        // further encryption here.
        if (!AppPreference.isGDPREnabled(SharedToolkit.getApplicationContext())) {
            return;
        }
        MemberPreference.setEncryptedMemberEmail(SharedToolkit.getApplicationContext(), email);
        MemberPreference.setEncryptedMemberPassword(SharedToolkit.getApplicationContext(), password);
    }
}
