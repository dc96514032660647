/*
 * Holds the signed-in member's identity and account-details state for the SDK as one shared
 * instance. The active member id and a dirty flag are mirrored in shared preferences, and the
 * related-accounts list is reloaded from the stored archtics member file each time that file is
 * read. Account details come from TmxAccountDetailsRequest on the shared TmxNetworkRequestQueue,
 * and results return through UserInfoCompletionCallback to PresenceSDK callers, TmxLoginNotifier
 * or the terms-of-use check. Switching accounts saves the new id first and then requests details;
 * when offline or on failure the id is marked dirty so regetMemberInfoIfDirty can retry later.
 * MemberInfo is the value object built from either backend's stored data or an identity login
 * body.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.android.volley.toolbox.StringRequest;
import com.dranotix.presencesdk.MainView;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.entrance.TermsOfUseDialogFragment;
import com.dranotix.presencesdk.network.TmxDetailsRetryPolicy;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtained only through getInstance; the private constructor restores the member id and dirty flag
 * that earlier runs saved.
 */
public final class UserInfoManager {

    private static final String TAG = UserInfoManager.class.getSimpleName();
    private static final String CONTEXT_OBJECT_NULL_ERROR = "Context object is null";
    /**
     * The dirty flag has its own preferences file, separate from the token file that holds the
     * member id, so it survives restarts on its own.
     */
    private static final String MEMBER_DIRTY_PREFERENCE_FILE = "member_id_is_dirty_file.dat";
    private static final String MEMBER_DIRTY_PREF = "member_id_is_dirty";
    private static final String STANDARD_RESPONSE_JSON_ERRORS_DESCRIPTION = "description";
    /**
     * Matched as a substring of each error description, so any description containing this phrase
     * counts as a session-integrity error.
     */
    private static final String STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR = "session integrity";
    private static final String STANDARD_RESPONSE_JSON_ERRORS_NAME = "errors";
    private final Context mContext;
    /**
     * Package-private key into the authorization-token preferences file; the constructor and
     * setMemberId both use it, so they must stay in step.
     */
    static final String ARCHTICS_MEMBER_ID = "archtics_member_id";
    private static UserInfoManager mInstance;

    /**
     * Null until getMemberInfoFromStorage reads stored archtics data, and replaced by the stored
     * list on every such read.
     */
    private List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> mRelatedAccounts;
    private String mMemberId;
    /**
     * Both flags are volatile because network callbacks, the UI thread and postDelayed runnables
     * read and write them.
     */
    private volatile boolean memberIdIsDirty;
    /**
     * Set when a terms dialog is scheduled and cleared on accept, reject or skip, so a pending
     * dialog blocks a second one from being scheduled.
     */
    private volatile boolean termOfUseRequested;

    private UserInfoManager(Context context) {
        // Only the application context is kept, so this long-lived instance does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
        memberIdIsDirty = mContext.getSharedPreferences(MEMBER_DIRTY_PREFERENCE_FILE, Context.MODE_PRIVATE).getBoolean(MEMBER_DIRTY_PREF, false);

        final SharedPreferences preferences = mContext.getSharedPreferences(
                "authorization_tokens_shared_preferences_file",
                Context.MODE_PRIVATE);
        // Falls back to an empty string when no member id has been saved yet.
        mMemberId = preferences.getString(ARCHTICS_MEMBER_ID, "");
    }

    /**
     * Synchronized so concurrent first calls create a single instance; after that the context
     * argument is ignored.
     */
    public static synchronized UserInfoManager getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new UserInfoManager(context.getApplicationContext());
        }
        return mInstance;
    }
    
    /**
     * Package-private; the next getInstance builds a fresh instance and reloads state from
     * preferences.
     */
    static void destroyInstance() {
        mInstance = null;
    }

    public List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> getRelatedAccounts() {
        // Returns null whenever account switching is disabled in the configuration, even if
        // related accounts are already loaded.
        return ConfigManager.getInstance(mContext).isAccountSwitchEnabled() ? mRelatedAccounts : null;
    }

    @Deprecated
    public boolean hasRelatedAccounts() {
        // Needs at least two entries; a list holding a single account counts the same as no list.
        return mRelatedAccounts != null && mRelatedAccounts.size() > 1;
    }

    /**
     * Linear search by member id; returns null when the list is missing or empty, or when no entry
     * matches. A null userId never matches, because equals(null) is false.
     */
    public TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount findRelatedAccount(String userId) {
        if (mRelatedAccounts != null && mRelatedAccounts.size() != 0) {
            for (TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount account : mRelatedAccounts) {
                if (account.mMemberId != null && account.mMemberId.equals(userId)) {
                    return account;
                }
            }
        }
        return null;
    }

    public void doSwitchAccount(final String accountMemberId, final CompletionCallback completionCallback) {
        Log.d(TAG, "SWITCH TO:" + accountMemberId);
        // The id is saved before the connectivity check, so the offline path still leaves the
        // requested account active and persisted.
        setMemberId(accountMemberId);
        if (!TmxNetworkUtil.isDeviceConnected(mContext)) {
            // Offline: the switch is marked dirty so regetMemberInfoIfDirty can retry once
            // connected, and listeners are notified at once; completionCallback is not invoked on
            // this path.
            setMemberIdDirty(true);
            TmxLoginNotifier.getInstance().notifyLoginListeners(null);
            return;
        }
        requestTmxUserInfo(TMLoginApi.BackendName.ARCHTICS, new UserInfoCompletionCallback() {
            @Override
            public void onCompletion(boolean success, String errorMessage, MemberInfo memberInfo) {
                Log.d(TAG, "SWITCH success:" + success + " ERROR:" + errorMessage);
                // The dirty flag follows the outcome: a failure keeps the switch pending for a
                // retry, and a success clears it.
                setMemberIdDirty(!success);
                // Runs on failure too; checkTermsOfUse ignores a null memberInfo.
                checkTermsOfUse(memberInfo);
                if (completionCallback != null)
                    completionCallback.onCompletion(success,errorMessage);
                if (success) {
                    TmxLoginNotifier.getInstance().notifyLoginListeners(null);
                }
            }
        });
    }

    /**
     * Builds the account-details request from the login configuration of the given backend; both
     * listeners report to completionCallback.
     */
    private void requestTmxUserInfo(TMLoginApi.BackendName backendName, final UserInfoCompletionCallback completionCallback)
    {
        // The request goes through the shared TmxNetworkRequestQueue, as in getMemberInfo.
        StringRequest stringRequest = TmxAccountDetailsRequest.newInstance(mContext,
                ConfigManager.getInstance(mContext).getLoginConfiguration(backendName),
                new TmxAccountDetailsRequest.TmxMemberVolleyResponseListener(mContext, backendName, completionCallback),
                new TmxAccountDetailsRequest.TmxMemberVolleyErrorListener(mContext, backendName, completionCallback));
        // The retry policy receives the request it governs.
        stringRequest.setRetryPolicy(new TmxDetailsRetryPolicy(mContext, stringRequest));
        TmxNetworkRequestQueue.getInstance(mContext).addNewRequest(stringRequest);
    }

    public boolean isMemberIdDirty() {
        synchronized(this) {
            synchronized(this) {
                return memberIdIsDirty == true;
            }
        }
    }

    /**
     * The field is updated under the instance lock, then written to preferences with apply, which
     * saves in the background.
     */
    private void setMemberIdDirty(boolean isDirty) {
        synchronized(this) {
            memberIdIsDirty = isDirty;
        }
        final SharedPreferences preference = mContext.getSharedPreferences(MEMBER_DIRTY_PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(MEMBER_DIRTY_PREF, memberIdIsDirty);
        editor.apply();
    }

    /**
     * Retries with the default related account, not the id that last failed. Returns true only
     * when a retry was started; its result arrives later through doSwitchAccount.
     */
    public boolean regetMemberInfoIfDirty() {
        if (isMemberIdDirty() && TmxNetworkUtil.isDeviceConnected(mContext)) {
            Log.d(TAG, "Had been dirty - re-request userInfo");
            doSwitchAccount(getDefaultMemberId(), null);
            return true;
        }
        return false;
    }

    /**
     * Example: a body of {"errors":[{"description":"session integrity check failed"}]} marks the
     * id dirty, starts a retry if connected, and returns true. A body without "errors" returns
     * false, and invalid JSON is logged and returns false.
     */
    public boolean checkAccountSwitchingErrors(String responseBody) {
        try {
            final JSONObject jsonObject = new JSONObject(responseBody);
            if (!jsonObject.has(STANDARD_RESPONSE_JSON_ERRORS_NAME)) {
                return false;
            }
            JSONArray errors = jsonObject.optJSONArray(STANDARD_RESPONSE_JSON_ERRORS_NAME);
            for (int i = 0; i < errors.length(); ++i) {
                JSONObject errObj = errors.optJSONObject(i);
                String descr = errObj.optString(STANDARD_RESPONSE_JSON_ERRORS_DESCRIPTION);
                if (descr.contains(STANDARD_RESPONSE_JSON_ERRORS_INTEGRITY_ERROR)) {
                    // The flag is set before the retry call because regetMemberInfoIfDirty checks
                    // it; if offline, the persisted flag keeps the retry pending.
                    setMemberIdDirty(true);
                    regetMemberInfoIfDirty();
                    return true;
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "checkAccountSwitchingErrors: not valid JSON in response - skipping");
        }
        return false;
    }



    /**
     * Updates memory and preferences under the same lock that getMemberId uses, so readers see the
     * new id as soon as this returns.
     */
    synchronized void setMemberId(String memberId) {
        if (mContext == null) {
            Log.e(TAG, CONTEXT_OBJECT_NULL_ERROR);
            return;
        }
        mMemberId = memberId;
        final SharedPreferences preferences =
                mContext.getSharedPreferences("authorization_tokens_shared_preferences_file",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ARCHTICS_MEMBER_ID, memberId);
        editor.apply();
    }

    public synchronized String getMemberId() {
        return mMemberId;
    }

    /**
     * Reads the stored HOST member data only; returns an empty string when no host data has been
     * stored.
     */
    public String getGlobalId()
    {
        UserInfoManager.MemberInfo memberInfo = getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        return (memberInfo == null) ? "" : memberInfo.getGlobalId();
    }

    /**
     * True when there are fewer than two related accounts or no current id; otherwise true only if
     * the current id matches an entry flagged default. Example: accounts A (default) and B with
     * current id B returns false.
     */
    public boolean isDefaultAccount() {
        if (mRelatedAccounts == null || mRelatedAccounts.size() < 2) {
            return true;
        }
        if (TextUtils.isEmpty(mMemberId)) {
            return true;
        }
        for(TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount relatedAccount : mRelatedAccounts) {
            if (mMemberId.equals(relatedAccount.mMemberId) && relatedAccount.mIsDefault) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first entry flagged default wins; the current id is returned when the list is empty or
     * no entry is flagged.
     */
    private synchronized String getDefaultMemberId()
    {
        if (mRelatedAccounts == null || mRelatedAccounts.size() == 0) {
            return mMemberId;
        }
        for(TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount relatedAccount : mRelatedAccounts) {
            if (relatedAccount.mIsDefault) {
                return relatedAccount.mMemberId;
            }
        }
        return mMemberId;
    }

    /**
     * Interface for getting member info callback.
     */
    public interface UserInfoCompletionCallback {
        /**
         * This method will be invoked when user tries to fetch his info from any backend
         *
         * @param success     is true if user info was fetched successfully
         * @param description if success is no then description will hold the error message. Null otherwise
         * @param memberInfo  results object of getting member info operation
         */
        void onCompletion(boolean success, String description, MemberInfo memberInfo);
    }

    /**
     * Returns detailed info about current logged in user
     *
     * @param backendName     name of backend, user is logged into (@see BackendName)
     * @param completionCallback it is invoked when results is ready
     */
    public void getMemberInfo(final TMLoginApi.BackendName backendName, final PresenceSDK.MemberInfoCompletionCallback completionCallback) {
        // Each early exit reports through completionCallback with null info and a message, so the
        // callback must not be null.
        if (mContext == null) {
            Log.e(TAG, CONTEXT_OBJECT_NULL_ERROR);
            completionCallback.onMemberInfoLoaded(null, CONTEXT_OBJECT_NULL_ERROR);
            return;
        }
        if (!TMLoginApi.getInstance(mContext).isLoggedIn(backendName)) {
            completionCallback.onMemberInfoLoaded(null, "User is not logged in " + backendName.name());
            return;
        }
        // Stored data is returned without a network call; for the archtics backend this read also
        // refreshes mRelatedAccounts.
        MemberInfo memberInfo = getMemberInfoFromStorage(backendName);
        if (memberInfo != null) {
            completionCallback.onMemberInfoLoaded(memberInfo,null);
        } else {
            UserInfoCompletionCallback loginCallback = new UserInfoCompletionCallback() {
                @Override
                public void onCompletion(boolean success, String description, MemberInfo memberInfo) {
                    // A reported success with null member info is still passed to the caller as an
                    // error carrying the description.
                    if (success) {
                        if (memberInfo != null) {
                            completionCallback.onMemberInfoLoaded(memberInfo,null);
                        } else {
                            completionCallback.onMemberInfoLoaded(null, description);
                        }
                    } else {
                        completionCallback.onMemberInfoLoaded(null,description);
                    }
                }
            };
            StringRequest stringRequest = TmxAccountDetailsRequest.newInstance(mContext,
                    ConfigManager.getInstance(mContext).getLoginConfiguration(backendName),
                    new TmxAccountDetailsRequest.TmxMemberVolleyResponseListener(mContext, backendName, loginCallback),
                    new TmxAccountDetailsRequest.TmxMemberVolleyErrorListener(mContext, backendName, loginCallback));
            stringRequest.setRetryPolicy(new TmxDetailsRetryPolicy(mContext, stringRequest));
            TmxNetworkRequestQueue.getInstance(mContext).addNewRequest(stringRequest);
        }
    }

    /**
     * Returns detailed info about current logged in user from internal storage.
     * It doesn't make any request to the backend
     *
     * @param backendName     name of backend, user is logged into (@see BackendName)
     */
    public MemberInfo getMemberInfoFromStorage(TMLoginApi.BackendName backendName) {

        if (mContext == null) {
            Log.e(TAG, CONTEXT_OBJECT_NULL_ERROR);
            return null;
        }

        MemberInfo memberInfo = null;
        // Only HOST reads the host file; every other backend name reads the archtics file.
        final TmxLoginSdkDataStore dataStore = new TmxLoginSdkDataStore(mContext);
        if (backendName == TMLoginApi.BackendName.HOST) {
            final TmxAccountDetailsResponseBody.TmxHostMemberInfo data = (TmxAccountDetailsResponseBody.TmxHostMemberInfo) dataStore.getLatestKnownDataFromLocalFile("host_member_info.ser");
            if (data != null) {
                memberInfo = new MemberInfo(data);
            }
        } else {
            final TmxAccountDetailsResponseBody.TmxArchticsMemberInfo data = (TmxAccountDetailsResponseBody.TmxArchticsMemberInfo) dataStore.getLatestKnownDataFromLocalFile("archtics_member_info.ser");
            if (data != null) {
                memberInfo = new MemberInfo(data);
                // Side effect: the related-accounts list is replaced by the stored one on every
                // archtics read.
                mRelatedAccounts = data.mMemberRelatedAccounts;
            }
        }
        return memberInfo;
    }

    /**
     * Clears the acceptance-required flag in the stored archtics data, so later reads from storage
     * do not prompt again; a failed write is only logged.
     */
    private void onTouAcceptedSuccessfully() {
        if (mContext == null) {
            Log.e(TAG, CONTEXT_OBJECT_NULL_ERROR);
            return;
        }
        final TmxLoginSdkDataStore dataStore = new TmxLoginSdkDataStore(mContext);
        final TmxAccountDetailsResponseBody.TmxArchticsMemberInfo data;
        data = (TmxAccountDetailsResponseBody.TmxArchticsMemberInfo) dataStore.getLatestKnownDataFromLocalFile("archtics_member_info.ser");
        if (data != null) {
            data.mIsTouAcceptanceRequired = false;
            final boolean storeDataSuccessfully = dataStore.storeLatestDataToLocalFile(data, "archtics_member_info.ser");
            if (!storeDataSuccessfully) {
                Log.d(TAG, "Failed to serialize archtics member info object.");
            }
        } else {
            Log.d(TAG, "Null or empty archtics member info response.");
        }
    }


    /**
     * String fields start as empty strings so getters return "" for absent values, except mHmacId
     * and the two countries, which constructors copy as given.
     */
    public static class MemberInfo {

        String mName = "", mFirstName = "", mLastName = "", mEmail = "", mPostalCode = "", mPreferredLanguage = "", mLocalId = "", mGlobalId = "", mHmacId = "";
        boolean mCanResale, mCanTransfer, mCanRender, mIsTouAcceptanceRequired;
        String mTermsOfUse = "", mTermsOfUseVersion = "";
        private TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country hostCountry;
        private TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country archticsCountry;
        boolean mDoNotSellFlag;


        public MemberInfo()
        {
        }

        /**
         * Assigns each argument directly; terms-of-use text and version are not parameters, so
         * they stay empty.
         */
        public MemberInfo (String name, String firstName, String lastName, String email,
                           String postCode, String preferredLanguage, String localId,
                           String globalId, String hmacId,
                           boolean canResale, boolean canTransfer, boolean canRender, boolean isTouAcceptanceRequired,
                           boolean doNotSellFlag,
                           TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country hostCountry,
                           TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country archticsCountry)
        {
            mName = name;
            mFirstName = firstName;
            mLastName = lastName;
            mEmail = email;
            mPostalCode = postCode;
            mPreferredLanguage = preferredLanguage;
            mLocalId = localId;
            mGlobalId = globalId;
            mHmacId = hmacId;
            mCanResale = canResale;
            mCanTransfer = canTransfer;
            mCanRender = canRender;
            mIsTouAcceptanceRequired = isTouAcceptanceRequired;
            mDoNotSellFlag = doNotSellFlag;

            this.hostCountry = hostCountry;
            this.archticsCountry = archticsCountry;
        }

        /**
         * A null body, userInfo or user leaves every field at its default; otherwise only name,
         * first and last name, email and postal code are set.
         */
        public MemberInfo (IdentityLoginInfoBody loginInfoBody)
        {
            if (loginInfoBody == null || loginInfoBody.userInfo == null ||
                    loginInfoBody.userInfo.user == null) {
                return;
            }

            mName = CommonUtils.getNameString(loginInfoBody.userInfo.user.firstName, loginInfoBody.userInfo.user.lastName);
            mFirstName = !TextUtils.isEmpty(loginInfoBody.userInfo.user.firstName) ? loginInfoBody.userInfo.user.firstName : "";
            mLastName = !TextUtils.isEmpty(loginInfoBody.userInfo.user.lastName) ? loginInfoBody.userInfo.user.lastName : "";
            mEmail = !TextUtils.isEmpty(loginInfoBody.userInfo.user.email) ? loginInfoBody.userInfo.user.email : "";
            mPostalCode = !TextUtils.isEmpty(loginInfoBody.userInfo.user.postalCode) ? loginInfoBody.userInfo.user.postalCode : "";

        }

        MemberInfo (TmxAccountDetailsResponseBody.TmxArchticsMemberInfo info)
        {
            // The name is built by CommonUtils.getNameString from first and last name; preferred
            // language is always empty for archtics data.
            mName = CommonUtils.getNameString(info.mFirstName, info.mLastName);
            mFirstName = !TextUtils.isEmpty(info.mFirstName) ? info.mFirstName : "";
            mLastName = !TextUtils.isEmpty(info.mLastName) ? info.mLastName : "";
            mEmail = !TextUtils.isEmpty(info.mEmail) ? info.mEmail : "";
            mPostalCode = !TextUtils.isEmpty(info.mPostalCode) ? info.mPostalCode : "";
            mPreferredLanguage = "";
            mLocalId = !TextUtils.isEmpty(info.mArchticsLocalId) ? info.mArchticsLocalId : "";
            mGlobalId = !TextUtils.isEmpty(info.mArchticsGlobalId) ? info.mArchticsGlobalId : "";
            mCanRender = info.mCanRender;
            mCanTransfer = info.mCanTransfer;
            mCanResale = info.mCanResale;
            mIsTouAcceptanceRequired = info.mIsTouAcceptanceRequired;
            archticsCountry = info.mCountry;
            mHmacId = info.mArchticsHmacId;
            mDoNotSellFlag = info.mDoNotSell;
            mTermsOfUse = !TextUtils.isEmpty(info.mTermsOfUse) ? info.mTermsOfUse : "";
            mTermsOfUseVersion = !TextUtils.isEmpty(info.mTermsOfUseVersion) ? info.mTermsOfUseVersion : "";
        }


        MemberInfo (TmxAccountDetailsResponseBody.TmxHostMemberInfo info)
        {
            // Host data carries no permission flags or terms of use, so those fields stay false or
            // empty.
            mName = CommonUtils.getNameString(info.mFirstName, info.mLastName);
            mFirstName = !TextUtils.isEmpty(info.mFirstName) ? info.mFirstName : "";
            mLastName = !TextUtils.isEmpty(info.mLastName) ? info.mLastName : "";
            mEmail = !TextUtils.isEmpty(info.mEmail) ? info.mEmail : "";
            mPostalCode = !TextUtils.isEmpty(info.mPostalCode) ? info.mPostalCode : "";
            mPreferredLanguage = !TextUtils.isEmpty(info.mPreferredLang) ? info.mPreferredLang : "";
            mLocalId = !TextUtils.isEmpty(info.mHostLocalId) ? info.mHostLocalId : "";
            mGlobalId = !TextUtils.isEmpty(info.mHostGlobalId) ? info.mHostGlobalId : "";
            hostCountry = info.mCountry;
            mHmacId = info.mHmacId;
            mDoNotSellFlag = info.mDoNotSell;
        }

        /**
         * Gets member name built from first name and last name
         *
         * @return member name
         */
        public String getName() {
            return mName;
        }

        /**
         * Gets member first name
         *
         * @return member first name
         */
        public String getFirstName() {
            return mFirstName;
        }

        /**
         * Gets member last name
         *
         * @return member last name
         */
        public String getLastName() {
            return mLastName;
        }

        /**
         * Gets member email
         *
         * @return member email
         */
        public String getEmail() {
            return mEmail;
        }

        public void setEmail(String email) {
            mEmail = email;
        }

        /**
         * Gets member post code
         *
         * @return member post code
         */
        public String getPostCode() {
            return mPostalCode;
        }

        /**
         * Gets user's preferred language
         *
         * @return user's preferred language
         */
        public String getPreferredLanguage() {
            return mPreferredLanguage;
        }

        /**
         * Gets local specific member id
         *
         * @return local specific member id
         */
        public String getLocalId() {
            return mLocalId;
        }
        public void setLocalId(String localId) { mLocalId = localId; }

        /**
         * Gets global member id
         *
         * @return global member id
         */
        public String getGlobalId() {
            return mGlobalId;
        }
        public void setGlobalId(String globalId) { mGlobalId = globalId; }

        /**
         * This method return true or false to check, if the user can resale their event tickets or not.
         * @return true If a User can resale)
         * @return false If a User can't resale
         */
        public boolean canResell() { return  mCanResale; }

        /**
         * This method return true or false to check, if the user can transfer their event tickets to other user or not.
         * @return true If a User can transfer tickets
         */
        public boolean canTransfer() { return mCanTransfer; }

        /**
         * This method return true or false to check, if the user can render their event tickets or not.
         * @return true If a User can render tickets
         */
        public boolean canRender() { return mCanRender; }

        /**
         * Checks if server was asked to accept the terms of user in order to use the application.
         *
         * If you want to show terms by yourself, please use {@link TermsOfUseDialogFragment} as an example.
         * To enable such dialog as standard, please use {@link PresenceSDK#getMainView()}
         * @return true if server want to accept terms
         */
        public boolean isTouAcceptanceRequired () {return mIsTouAcceptanceRequired; }

        /**
         * This method returns the do-not-sell flag.
         * @return doNotsell state
         */
        public boolean doNotSellFlag() { return mDoNotSellFlag; }

        /**
         * Retrieves HMAC ID from Account Details response.
         * @return hmac id
         */
        public String getHmacId() { return mHmacId; }

        /**
         * @return Terms of Use text or empty String.
         */
        public String getTermsOfUse() { return mTermsOfUse; }

        /**
         * @return Terms of Use version or empty String.
         */
        public String getTermsOfUseVersion() { return mTermsOfUseVersion; }

        public TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country getHostCountry() {
            return hostCountry;
        }

        public TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country getArchticsCountry() {
            return archticsCountry;
        }

        /**
         * Copies through the full constructor, so the copy also leaves terms-of-use text and
         * version empty.
         */
        public MemberInfo(MemberInfo copy)
        {
            this(copy.mName, copy.mFirstName, copy.mLastName, copy.mEmail, copy.mPostalCode, copy.mPreferredLanguage,
                    copy.mLocalId, copy.mGlobalId, copy.mHmacId, copy.mCanResale, copy.mCanTransfer, copy.mCanRender,
                    copy.mIsTouAcceptanceRequired, copy.mDoNotSellFlag, copy.hostCountry, copy.archticsCountry);
        }

    }

    /**
     * The result is used only for the terms check; failures are logged, and no listener or
     * notifier is called.
     */
    public void forceGetUserInfoFromServer(TMLoginApi.BackendName backendName)
    {
        Log.d(TAG,"FORCE getUserInfo... " + backendName);
        requestTmxUserInfo(backendName, new UserInfoCompletionCallback() {
            @Override
            public void onCompletion(boolean success, String description, MemberInfo memberInfo) {
                if (!success || memberInfo == null) {
                    Log.e(TAG,"forced getUserInfo failed for " + backendName);
                    return;
                }
                Log.d(TAG, "Forced UserInfo comes from Server from " + backendName);
                checkTermsOfUse(memberInfo);
            }
        });
    }

    /**
     * Convenience overload with a callback that does nothing.
     */
    void requestUserInfo(TMLoginApi.BackendName backendName)  {
        requestUserInfo(backendName, (success) -> {});
    }
    void requestUserInfo(TMLoginApi.BackendName backendName, Consumer<Boolean> callback)
    {
        // Counted on every call, including the missing-configuration path, which is reported
        // through notifyGetUserInfoFailed.
        TmxLoginCounter.getInstance().incLoginRequests();
        UserInfoCompletionCallback loginCallback;
        if (null == ConfigManager.getInstance(mContext).getLoginConfiguration(backendName)) {
            final String errMsg = "Configuration object is null for " + backendName;
            Log.e(TAG,String.format("%s configuration object is null",backendName.toString()));
            TmxLoginNotifier.getInstance().notifyGetUserInfoFailed(mContext,backendName, errMsg, callback);
            return;
        }

        loginCallback = new UserInfoCompletionCallback() {
            @Override
            public void onCompletion(boolean success, String description, MemberInfo memberInfo) {
                if (!success) {
                    String sError = String.format("userInfo Error for: %1s %2s",backendName, description);
                    TmxLoginNotifier.getInstance().notifyGetUserInfoFailed(mContext, backendName, sError, callback);
                } else {
                    if (memberInfo != null) {
                        TmxLoginNotifier.getInstance().notifyGetUserInfoSuccessful(mContext, backendName, memberInfo, callback);
                        checkTermsOfUse(memberInfo);
                    } else {
                        String sError = "userInfo null for:" + backendName;
                        TmxLoginNotifier.getInstance().notifyGetUserInfoFailed(mContext, backendName, sError, callback);
                    }
                }
            }
        };

        Log.d(TAG, "requestUserInfo for " + backendName + " now pending UserInfo requests= " +  TmxLoginCounter.getInstance().getPendingAccountsNumber());
        // Stored data skips the network and is reported as a success straight away; the terms
        // check runs only on network results. Only HOST and ARCHTICS are handled here.
        if (backendName == TMLoginApi.BackendName.HOST) {
            final TmxLoginSdkDataStore dataStore = new TmxLoginSdkDataStore(mContext);
            final TmxAccountDetailsResponseBody.TmxHostMemberInfo data = (TmxAccountDetailsResponseBody.TmxHostMemberInfo) dataStore.getLatestKnownDataFromLocalFile("host_member_info.ser");
            if (data == null) {
                requestTmxUserInfo(backendName, loginCallback);
            } else {
                MemberInfo memberInfo = new MemberInfo(data);
                TmxLoginNotifier.getInstance().notifyGetUserInfoSuccessful(mContext,backendName, memberInfo, callback);
            }
        } else
        if (backendName == TMLoginApi.BackendName.ARCHTICS) {
            final TmxLoginSdkDataStore dataStore = new TmxLoginSdkDataStore(mContext);
            final TmxAccountDetailsResponseBody.TmxArchticsMemberInfo data = (TmxAccountDetailsResponseBody.TmxArchticsMemberInfo) dataStore.getLatestKnownDataFromLocalFile("archtics_member_info.ser");
            if (data == null) {
                requestTmxUserInfo(backendName, loginCallback);
            } else {
                MemberInfo memberInfo = new MemberInfo(data);
                TmxLoginNotifier.getInstance().notifyGetUserInfoSuccessful(mContext, backendName, memberInfo, callback);
            }
        }
    }

    /**
     * Does nothing without a main view that has a view, or while a dialog is already pending.
     * Otherwise the dialog is posted one second later on that view's message queue.
     */
    public void checkTermsOfUse(MemberInfo info) {
        final PresenceSDK sdk = PresenceSDK.getPresenceSDK(mContext);
        final MainView mainView = sdk.getMainView();
        if (null == mainView || null == mainView.getView()) {
            return;
        }
        if (termOfUseRequested) {
            return;
        }
        if (info != null) {
            if (info.isTouAcceptanceRequired()) {
                termOfUseRequested = true;
                mainView.getView().postDelayed(this::checkTermsOfUseDelayed, 1000);
            }
        }
    }

    /**
     * Runs on the view's thread. If the dialog was just accepted, or there is no main view, it
     * clears both flags instead of showing anything.
     */
    private void checkTermsOfUseDelayed() {
        final PresenceSDK sdk = PresenceSDK.getPresenceSDK(mContext);
        final MainView mainView = sdk.getMainView();
        if (mainView != null && !TermsOfUseDialogFragment.justAccepted) {
            mainView.showTermsOfUse(new TermsOfUseDialogFragment.TermsOfUseListener() {
                @Override
                public void onTermsAccepted() {
                    // Cleared before acting, so a later terms check can schedule a dialog again.
                    termOfUseRequested = false;
                    final TMLoginApi api = TMLoginApi.getInstance(mContext);
                    if (api.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
                        // The stored archtics flag is cleared only while that backend is logged
                        // in; listeners are notified either way.
                        onTouAcceptedSuccessfully();
                    }
                    TmxLoginNotifier.getInstance().notifyLoginListeners(null);
                }

                @Override
                public void onTermsRejected() {
                    termOfUseRequested = false;
                    // Rejecting the terms logs out of every backend.
                    TMLoginApi.getInstance(mContext).logOutAll();
                }
            });
        } else {
            termOfUseRequested = false;
            TermsOfUseDialogFragment.clearJustAcceptedFlag();
        }
    }

    /**
     * Example: "1.2345.6" gives "2345", "abc" gives "abc" unchanged, and an empty or null id gives
     * "". Split drops trailing empty parts, so "a.b." yields two parts and is returned unchanged.
     */
    static public String getArchticsAccountId(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return "";
        }
        String[] accountIdParts = memberId.split("\\.");
        if (accountIdParts.length != 3) {
            return memberId;
        }
        return accountIdParts[1];
    }
}
