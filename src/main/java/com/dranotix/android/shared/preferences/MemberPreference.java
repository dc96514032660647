/*
 * Wraps one private SharedPreferences file holding the signed-in member: a Gson-serialized Member,
 * tokens, credentials, a failed-login counter, location search history and a signed-in-once flag.
 * Sign-in state is derived, not stored: isSignedIn needs both the member record and a non-empty
 * OAuth token, which setMember and setOAuthToken write. The name and id getters all deserialize
 * the stored record afresh. signOut removes the account keys, then calls TmxSdkDelegate.signOutTmx
 * and posts UserSignOutEvent on the default EventBus. postUserSignInEvent is the sign-in
 * counterpart, and setMember does not call it.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.util.TmxSdkDelegate;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The signed-in member: the member record, its tokens and credentials (email and password are
 * kept encrypted, as the member record holds them), in one SharedPreferences file that sign-out
 * clears.
 */
public class MemberPreference {

    static final String PREFERENCE_NAME = "tm_member_preferences";

    private static final String KEY_MEMBER = "member";
    private static final String KEY_OAUTH_TOKEN = "oauth_token";
    private static final String KEY_HMAC_ID = "tm_member_hmac_id";
    private static final String KEY_ENCRYPTED_EMAIL = "encrypted_member_email";
    private static final String KEY_ENCRYPTED_PASSWORD = "encrypted_member_password";
    private static final String KEY_LIVE_CHAT_OAUTH_TOKEN = "live_chat_oauth_token";
    private static final String KEY_FAN_WALLET_CLIENT_TOKEN = "fan_wallet_client_token";
    private static final String KEY_FAILED_LOGIN_ATTEMPTS = "failed_login_attempt_count";
    private static final String KEY_LOCATION_SEARCH_HISTORY = "location_search_history";
    // kept across sign-outs
    private static final String KEY_USER_HAS_SIGNED_IN = "user_has_signed_in";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as null, so callers can tell an unset value from an empty one; the email
     * and HMAC id getters use "" instead.
     */
    private static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, null);
    }

    private static void putString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Signed in while a member record and its OAuth token are stored.
     */
    public static boolean isSignedIn(Context context) {
        // A stored member with no token or a token of "" counts as signed out, and so does a token
        // without a member.
        return getSharedPreferences(context).contains(KEY_MEMBER) && !TextUtils.isEmpty(getOAuthToken(context));
    }

    public static Member getMember(Context context) {
        String json = getString(context, KEY_MEMBER);
        // Builds a new Member from the JSON on every call, so changes to the returned object are
        // not saved until it is passed back to setMember.
        return json == null ? null : new Gson().fromJson(json, Member.class);
    }

    /**
     * Stores the member record; its email, password and OAuth token, when present, become the
     * member's stored credentials.
     */
    public static void setMember(Context context, Member member) {
        if (member == null) {
            // Only the record is removed; tokens and credentials stay, and isSignedIn turns false
            // because the member key is gone.
            getSharedPreferences(context).edit().remove(KEY_MEMBER).apply();
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences(context).edit().putString(KEY_MEMBER, new Gson().toJson(member));
        // Null fields skip their key, so the earlier value survives: storing a member whose token
        // is null keeps the previously saved token.
        if (member.getEmail() != null) {
            editor.putString(KEY_ENCRYPTED_EMAIL, member.getEmail());
        }
        if (member.getPassword() != null) {
            editor.putString(KEY_ENCRYPTED_PASSWORD, member.getPassword());
        }
        if (member.getOAuthToken() != null) {
            editor.putString(KEY_OAUTH_TOKEN, member.getOAuthToken());
        }
        editor.apply();
    }

    public static String getOAuthToken(Context context) {
        return getString(context, KEY_OAUTH_TOKEN);
    }

    public static void setOAuthToken(Context context, String token) {
        putString(context, KEY_OAUTH_TOKEN, token);
    }

    /**
     * Empty while no member is signed in.
     */
    public static String getTmMemberHmacid(Context context) {
        return getSharedPreferences(context).getString(KEY_HMAC_ID, "");
    }

    public static void setTmMemberHmacid(Context context, String hmacId) {
        putString(context, KEY_HMAC_ID, hmacId);
    }

    /**
     * The member's id as the web pages know it: the TAP id of the stored member.
     */
    public static String getTmMemberId(Context context) {
        return getMemberTapId(context);
    }

    public static String getMemberTapId(Context context) {
        Member member = getMember(context);
        return member == null ? null : member.getTapId();
    }

    public static int getMemberMarketId(Context context) {
        Member member = getMember(context);
        // Returns 0 when no member is stored, so callers can't tell that case from a market id of
        // 0.
        return member == null ? 0 : member.getMarketId();
    }

    public static String getMemberFirstName(Context context) {
        Member member = getMember(context);
        return member == null ? null : member.getFirstName();
    }

    public static String getMemberLastName(Context context) {
        Member member = getMember(context);
        return member == null ? null : member.getLastName();
    }

    public static String getMemberFullName(Context context) {
        String first = getMemberFirstName(context);
        String last = getMemberLastName(context);
        // Missing parts become "" and the joining space is trimmed: first name "Sam" with no last
        // name gives "Sam", and no member gives "".
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    public static String getEncryptedMemberEmail(Context context) {
        // empty, not null, when signed out: the ICCP view models call isEmpty() on it
        return getSharedPreferences(context).getString(KEY_ENCRYPTED_EMAIL, "");
    }

    public static void setEncryptedMemberEmail(Context context, String encryptedEmail) {
        putString(context, KEY_ENCRYPTED_EMAIL, encryptedEmail);
    }

    public static String getEncryptedMemberPassword(Context context) {
        // Reads null, not "", when nothing is stored.
        return getString(context, KEY_ENCRYPTED_PASSWORD);
    }

    public static void setEncryptedMemberPassword(Context context, String encryptedPassword) {
        putString(context, KEY_ENCRYPTED_PASSWORD, encryptedPassword);
    }

    public static boolean hasMemberEmail(Context context) {
        // Checks only that some text is stored; it does not try to decrypt it.
        return !TextUtils.isEmpty(getEncryptedMemberEmail(context));
    }

    public static boolean hasMemberPassword(Context context) {
        return !TextUtils.isEmpty(getEncryptedMemberPassword(context));
    }

    /**
     * Null when no email is stored or it can't be decrypted.
     */
    public static String getDecryptedMemberEmail(Context context) {
        // empty, not null, when no member is stored: callers call isEmpty() on it
        String email = decrypt(getEncryptedMemberEmail(context));
        return email == null ? "" : email;
    }

    public static String getDecryptedMemberPassword(Context context) {
        // Null when no password is stored or Utils.decrypt throws.
        return decrypt(getEncryptedMemberPassword(context));
    }

    private static String decrypt(String value) {
        // Empty input returns null without calling Utils.decrypt. Any exception from decryption is
        // logged through Timber and also becomes null, so neither getter throws.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Utils.decrypt(value);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    public static String getLiveChatOAuthToken(Context context) {
        return getString(context, KEY_LIVE_CHAT_OAUTH_TOKEN);
    }

    public static void setLiveChatOAuthToken(Context context, String token) {
        putString(context, KEY_LIVE_CHAT_OAUTH_TOKEN, token);
    }

    public static String getFanWalletClientToken(Context context) {
        return getString(context, KEY_FAN_WALLET_CLIENT_TOKEN);
    }

    public static void setFanWalletClientToken(Context context, String token) {
        putString(context, KEY_FAN_WALLET_CLIENT_TOKEN, token);
    }

    public static int getFailedLoginAttemptCount(Context context) {
        // Reads 0 until a count is stored; the value is saved as given, and signOut resets it by
        // removing the key.
        return getSharedPreferences(context).getInt(KEY_FAILED_LOGIN_ATTEMPTS, 0);
    }

    public static void setFailedLoginAttemptCount(Context context, int count) {
        getSharedPreferences(context).edit().putInt(KEY_FAILED_LOGIN_ATTEMPTS, count).apply();
    }

    public static String getLocationSearchHistory(Context context) {
        return getString(context, KEY_LOCATION_SEARCH_HISTORY);
    }

    public static void setLocationSearchHistory(Context context, String history) {
        putString(context, KEY_LOCATION_SEARCH_HISTORY, history);
    }

    public static void setUserHasSignedIn(Context context) {
        // Only ever set to true here, and signOut does not remove it, so it stays true after the
        // first call.
        getSharedPreferences(context).edit().putBoolean(KEY_USER_HAS_SIGNED_IN, true).apply();
    }

    public static void postUserSignInEvent() {
        // Creates a new UserSignInEvent each time and posts it to whatever is registered on the
        // default bus.
        EventBus.getDefault().post(new UserSignInEvent());
    }

    /**
     * Forgets the member, its tokens and credentials, signs the ticket SDK out of the host, and
     * tells the subscribers.
     */
    public static void signOut(Context context) {
        // Location search history and the user_has_signed_in flag are not in this list, so they
        // survive sign-out. apply() updates the in-memory values at once, so subscribers of the
        // event posted below already read the member as signed out.
        getSharedPreferences(context).edit()
                .remove(KEY_MEMBER)
                .remove(KEY_OAUTH_TOKEN)
                .remove(KEY_HMAC_ID)
                .remove(KEY_ENCRYPTED_EMAIL)
                .remove(KEY_ENCRYPTED_PASSWORD)
                .remove(KEY_LIVE_CHAT_OAUTH_TOKEN)
                .remove(KEY_FAN_WALLET_CLIENT_TOKEN)
                .remove(KEY_FAILED_LOGIN_ATTEMPTS)
                .apply();
        TmxSdkDelegate.signOutTmx();
        // Posted last, after the keys are gone and the SDK has been signed out.
        EventBus.getDefault().post(new UserSignOutEvent());
    }
}
