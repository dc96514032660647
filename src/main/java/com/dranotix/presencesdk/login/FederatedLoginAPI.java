/*
 * Logs several backend accounts in with one POST and tracks each account's progress in an
 * in-memory list held by one process-wide instance. loginAll registers the accounts, one per
 * backend type, and sends their credentials as a JSON array. It maps each per-account result
 * either to a failure state or, on success, to stored tokens plus a user info request. Later calls
 * to the setState methods and loginCompleted advance the same list and report to the listener
 * stored by the last loginAll. A separate in-progress flag lives in shared preferences, so it
 * survives the process.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.util.GameDayHelper;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FederatedLoginAPI {
    public static final String TAG = "FederatedLoginAPI";

    private static final String FEDERATED_LOGIN_FLAGS_FILE = "FederatedFlags";
    private static final String FEDERATED_LOGIN_INPROGRESS = "fed_login_in_progress";

    /**
     * Created lazily by getInstance and then reused, so the account list and listener are shared
     * by all callers.
     */
    private static FederatedLoginAPI sFederatedLoginAPI;
    /**
     * Holds at most one entry per backend type while filled by loginAll, which replaces by type;
     * responses and setState(email, brand) match on username and type together.
     */
    private List<OneLoginData> loginAccountsInternal;

    private final Context context;

    @NonNull
    public static FederatedLoginAPI getInstance(@NonNull Context context) {
        if (sFederatedLoginAPI == null) {
            sFederatedLoginAPI = new FederatedLoginAPI(context);
        }
        return sFederatedLoginAPI;
    }

    private FederatedLoginAPI(@NonNull Context context) {
        // Keeps the application context so the singleton does not hold on to whichever Activity or
        // Service first asked for it.
        this.context = context.getApplicationContext();
        loginAccountsInternal = new ArrayList<>();
    }

    /**
     * Linear search on both username (exact, case-sensitive equals) and backend; returns the first
     * match, or -1 when none matches, as with an empty list.
     */
    private int findAccountIdx(String email, TMLoginApi.BackendName type) {
        for (int i = 0; i < loginAccountsInternal.size(); ++i) {
            OneLoginData account = loginAccountsInternal.get(i);
            if (account.type == type && account.username.equals(email))
                return i;
        }
        return -1;
    }

    /**
     * Same search on the backend alone; returns the first entry of that type or -1.
     */
    private int findAccountIdx(TMLoginApi.BackendName type) {
        for (int i = 0; i < loginAccountsInternal.size(); ++i) {
            OneLoginData account = loginAccountsInternal.get(i);
            if (account.type == type)
                return i;
        }
        return -1;
    }

    public void setState(String email, TMLoginApi.BackendName brand, int newState) {
        int idx = findAccountIdx(email, brand);
        // An update for an unregistered account is only logged and dropped, never added to the
        // list.
        if (idx == -1) {
            Log.e(TAG, "cannot Found Account to update status. email:"+ email+" Type:"+ brand);
        } else {
            loginAccountsInternal.get(idx).state = newState;
        }

    }

    /**
     * Returns the live entry, so its state reflects later updates; null when that backend was
     * never registered or the list was cleared.
     */
    public OneLoginData findAccount(TMLoginApi.BackendName type) {
        int idx = findAccountIdx(type);
        if (idx == -1) {
            return null;
        } else {
            return loginAccountsInternal.get(idx);
        }

    }

    public void clearLoginAccounts() {
        // Swaps in a new empty list; entries handed out earlier by findAccount keep their last
        // state but no longer receive updates.
        loginAccountsInternal = new ArrayList<>();
    }

    /**
     * Matches on backend only. The TOU flag is copied from memberInfo just for ARCHTICS; other
     * backends, or a null memberInfo, leave needAcceptTOU as it was.
     */
    void setState(TMLoginApi.BackendName backend, int newState, final UserInfoManager.MemberInfo memberInfo) {
        int idx = findAccountIdx(backend);
        if (idx == -1) {
            Log.e(TAG, "cannot Found Account to update status");
        } else {
            loginAccountsInternal.get(idx).state = newState;
            if (memberInfo != null && backend == TMLoginApi.BackendName.ARCHTICS) {
                loginAccountsInternal.get(idx).needAcceptTOU = memberInfo.mIsTouAcceptanceRequired;
            }
        }
    }

    public static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";
    private static final String CLIENT_CREDENTIALS_INVALID = "CLIENT_CREDENTIALS_INVALID";
    private static final String CLIENT_ID_INVALID = "CLIENT_ID_INVALID";
    public static final String SERVICE_NOT_RECOGNIZED = "SERVICE_NOT_RECOGNIZED";



    private static final String USERNAME_OR_PASSWORD_INVALID = "USERNAME_OR_PASSWORD_INVALID";
    private static final String USERNAME_NOT_FOUND = "USERNAME_NOT_FOUND";

    private static final String PASSWORD_INVALID = "PASSWORD_INVALID";
    public static final String PASSWORD_INVALID_5_ATTEMPTS_REMAINING = "PASSWORD_INVALID_5_ATTEMPTS_REMAINING";
    public static final String PASSWORD_INVALID_4_ATTEMPTS_REMAINING = "PASSWORD_INVALID_4_ATTEMPTS_REMAINING";
    private static final String PASSWORD_INVALID_3_ATTEMPTS_REMAINING = "PASSWORD_INVALID_3_ATTEMPTS_REMAINING";
    public static final String PASSWORD_INVALID_2_ATTEMPTS_REMAINING = "PASSWORD_INVALID_2_ATTEMPTS_REMAINING";
    public static final String PASSWORD_INVALID_1_ATTEMPTS_REMAINING = "PASSWORD_INVALID_1_ATTEMPTS_REMAINING";

    public static final String ACCOUNT_LOCKED = "ACCOUNT_LOCKED";


    /**
     * One account's credentials and login progress; username and type identify it, state holds one
     * of the STATE_ constants, and error holds the server's error_type after a failure.
     */
    public static class OneLoginData {
        String username;
        String password;
        TMLoginApi.BackendName type;

        /**
         * State values 0 to 5: loginAll resets to 0, a failed result sets 1 or 2, a successful one
         * sets 3, and setState moves it on from there.
         */
        public static final int STATE_NOT_LOGGED = 0;
        public static final int STATE_FAILED_USER = 1;
        public static final int STATE_FAILED_PASSWORD = 2;
        public static final int STATE_GETTING_USERINFO = 3;
        public static final int STATE_FAILED_USERINFO = 4;
        public static final int STATE_SUCCESS = 5;

        public String error;
        public boolean needAcceptTOU = false;

        int state = STATE_NOT_LOGGED;

        public OneLoginData(String username, String password, TMLoginApi.BackendName type) {
            this.username = username;
            this.password = password;
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Maps a state to its constant's name for logging; any value outside 0 to 5 yields
         * "Unknown state".
         */
        public static String loginStateName(int state) {
            switch (state) {
                case STATE_NOT_LOGGED:
                    return "STATE_NOT_LOGGED";
                case STATE_FAILED_USER:
                    return "STATE_FAILED_USER";
                case STATE_FAILED_PASSWORD:
                    return "STATE_FAILED_PASSWORD";
                case STATE_GETTING_USERINFO:
                    return "STATE_GETTING_USERINFO";
                case STATE_FAILED_USERINFO:
                    return "STATE_FAILED_USERINFO";
                case STATE_SUCCESS:
                    return "STATE_SUCCESS";
                default:
                    return "Unknown state";
            }
        }
    }

    public interface LoginListener {
        void onLoginCompleted();

        void onError(String errorText);
    }

    /**
     * Overwritten by each loginAll; loginCompleted reports here, whereas a response callback
     * reports to the listener captured when its own request was built.
     */
    private LoginListener federatedLoginListener;

    /**
     * Registers the given accounts and sends a single federated login request for all of them.
     * The listener is completed directly only when no account logged in successfully; otherwise
     * completion follows the user info requests.
     */
    public void loginAll(List<OneLoginData> logins, LoginListener listener) {
        for (OneLoginData onelogin : logins) {
            // Each account starts over at STATE_NOT_LOGGED. Replacing by type means a second
            // account for the same backend in one call overwrites the first in the list, though
            // both are still sent.
            onelogin.state = OneLoginData.STATE_NOT_LOGGED;
            int idx = findAccountIdx(onelogin.type);
            if (idx == -1) {
                loginAccountsInternal.add(onelogin);
            } else {
                loginAccountsInternal.set(idx, onelogin);
            }
        }
        federatedLoginListener = listener;
        // Captured in a final local so the anonymous callbacks keep this call's listener even if a
        // later loginAll replaces the field.
        final LoginListener loginListener = federatedLoginListener;
        String url = getFederatedLoginUrl();
        JSONArray accountsJson = new JSONArray();
        for (OneLoginData loginData : logins) {
            JSONObject accountJson = new JSONObject();
            try {
                accountJson.put("username", loginData.username);
                accountJson.put("password", loginData.password);
                // The backend enum goes out as its name; an echoed service that is no constant
                // name makes valueOf throw on the response side, and that result is skipped.
                accountJson.put("service", loginData.type);
            } catch (JSONException e) {
                Log.e(TAG, "JSONException:" + e.getMessage());
                // Accounts registered above stay in the list at STATE_NOT_LOGGED, and no request
                // is sent.
                loginListener.onError("JSONException:" + e.getMessage());
                return;
            }
            accountsJson.put(accountJson);
        }
        Log.d(TAG, "FEDERATED REQUEST for accounts:" + accountsJson.length());
        final TokenManager tokenManager = TokenManager.getInstance(context);
        FederatedLoginRequest request = new FederatedLoginRequest(context, Request.Method.POST, url, accountsJson.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray resultsArray = null;
                try {
                   // The whole body must be a JSON array; anything else ends the login with
                   // onError and leaves every account state unchanged.
                   resultsArray = new JSONArray(response);
                } catch (JSONException e) {
                    Log.e(TAG, "FEDERATED JSON parsing fails:" + e.getMessage());
                    loginListener.onError("FEDERATED JSON parsing fails:" + e.getMessage());
                    return;
                }

                // Becomes true on the first successful result. While false, this callback
                // completes the login itself, as when the array is empty or every result failed.
                boolean getUserInfoDone = false;
                for (int i = 0; i < resultsArray.length(); ++i) {

                    JSONObject resultJson;
                    try {
                        resultJson = resultsArray.getJSONObject(i);
                    } catch (JSONException e) {
                        // A non-object element is skipped silently.
                        continue;
                    }


                    String username = resultJson.optString("username");
                    TMLoginApi.BackendName type;
                    try {
                        type = TMLoginApi.BackendName.valueOf(resultJson.optString("service"));
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "Federated login Response: unknown service:" + resultJson.optString("service"));
                        continue;
                    }
                    // A result counts as failed only when "failed" is present and true; a missing
                    // key is treated as success.
                    boolean error = resultJson.has("failed") && resultJson.optBoolean("failed");
                    String response_body = resultJson.optString("response_body");
                    String error_type = resultJson.optString("error_type");

                    String access_token = resultJson.optString("access_token");
                    String refresh_token = resultJson.optString("refresh_token");
                    // optLong yields 0 when the key is absent.
                    long expires_in = resultJson.optLong("expires_in");
                    String member_id = resultJson.optString("member_id");


                    OneLoginData account = null;
                    // Matched by the echoed username and service. With no match the state is not
                    // updated, but on success the tokens are still written.
                    int idx = findAccountIdx(username, type);
                    if (idx == -1) {
                        Log.e(TAG, "Federated login Response: cannot found account to change status");
                    } else {
                        account = loginAccountsInternal.get(idx);
                    }
                    if (error) {
                        Log.e(TAG, "Federated Failed:" + type + " ERROR:" + error_type);
                        // For ARCHTICS, GameDayHelper decides from the error type whether to
                        // launch.
                        if (type == TMLoginApi.BackendName.ARCHTICS && GameDayHelper.shouldLaunchGameDay(error_type)) {
                            GameDayHelper.launchGameDayIfEnabled(context);
                        }

                        if (account != null) {
                            // Order matters because contains() matches substrings:
                            // USERNAME_OR_PASSWORD_INVALID contains PASSWORD_INVALID, so testing
                            // it first keeps it a user failure. The numbered PASSWORD_INVALID
                            // forms also contain PASSWORD_INVALID but map to the same password
                            // failure. Anything unrecognized, including an empty error_type, ends
                            // as a user failure.
                            if (error_type.contains(USERNAME_OR_PASSWORD_INVALID)) {
                                account.state = OneLoginData.STATE_FAILED_USER;
                            } else if (error_type.contains(USERNAME_NOT_FOUND)) {
                                account.state = OneLoginData.STATE_FAILED_USER;
                            } else if (error_type.contains(PASSWORD_INVALID_5_ATTEMPTS_REMAINING)) {
                                account.state = OneLoginData.STATE_FAILED_PASSWORD;
                            } else if (error_type.contains(PASSWORD_INVALID_4_ATTEMPTS_REMAINING)) {
                                account.state = OneLoginData.STATE_FAILED_PASSWORD;
                            } else if (error_type.contains(PASSWORD_INVALID_3_ATTEMPTS_REMAINING)) {
                                account.state = OneLoginData.STATE_FAILED_PASSWORD;
                            } else if (error_type.contains(PASSWORD_INVALID_2_ATTEMPTS_REMAINING)) {
                                account.state = OneLoginData.STATE_FAILED_PASSWORD;
                            } else if (error_type.contains(PASSWORD_INVALID_1_ATTEMPTS_REMAINING)) {
                                account.state = OneLoginData.STATE_FAILED_PASSWORD;
                            } else if (error_type.contains(PASSWORD_INVALID)) {
                                account.state = OneLoginData.STATE_FAILED_PASSWORD;
                            } else if (error_type.contains(ACCOUNT_LOCKED)) {
                                account.state = OneLoginData.STATE_FAILED_PASSWORD;
                            } else if (error_type.contains(UNKNOWN_ERROR)) {
                                account.state = OneLoginData.STATE_FAILED_USER;
                            } else if (error_type.contains(CLIENT_CREDENTIALS_INVALID)) {
                                account.state = OneLoginData.STATE_FAILED_USER;
                            } else if (error_type.contains(CLIENT_ID_INVALID)) {
                                account.state = OneLoginData.STATE_FAILED_USER;
                            } else if (error_type.contains(SERVICE_NOT_RECOGNIZED)) {
                                account.state = OneLoginData.STATE_FAILED_USER;
                            } else {
                                Log.e(TAG, "Federated Failed. ErrorType unknown:" + error_type + " response_body:" + response_body);
                                account.state = OneLoginData.STATE_FAILED_USER;
                            }
                            // Keeps the raw error_type, not the matched constant, for callers to
                            // show or inspect.
                            account.error = error_type;
                        }
                    } else {
                        getUserInfoDone = true;
                        Log.d(TAG, "Federated Success:" + type);

                        if (account != null) {
                            // The account waits in STATE_GETTING_USERINFO until setState moves it
                            // on.
                            account.state = OneLoginData.STATE_GETTING_USERINFO;
                        }

                        // The expiry passed is now plus half the token lifetime in milliseconds:
                        // expires_in 3600 gives now + 1,800,000 ms, so the token is due halfway
                        // through its life. An absent expires_in gives just now.
                        tokenManager.writeAuthorizationTokens(
                                type,
                                access_token,
                                refresh_token,
                                System.currentTimeMillis() + (expires_in * 1000 / 2),
                                null);
                        // One user info request per successful backend; the listener is not
                        // completed here, and completion is left to loginCompleted.
                        UserInfoManager.getInstance(context).requestUserInfo(type);

                    }
                }
                if (!getUserInfoDone)
                    loginListener.onLoginCompleted();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "FEDERATED Fails:" + error.getMessage());
                // Failure of the whole request: no account state changes, so every account stays
                // at STATE_NOT_LOGGED.
                loginListener.onError("FEDERATED login Fails:" + error.getMessage());
            }
        });

        // 30-second timeout and one retry; a backoff multiplier of 0 keeps the retry at the same
        // 30-second timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 0.0f));
        TmxNetworkRequestQueue.getInstance(this.context).addNewRequest(request);
    }

    /**
     * Reports to the listener of the most recent loginAll; does nothing if loginAll was never
     * called.
     */
    void loginCompleted() {
        if (federatedLoginListener != null)
            federatedLoginListener.onLoginCompleted();
    }

    public static void storeProgress(@NonNull Context context, boolean isInProgress) {
        if (context != null) {
            Log.d(TAG, "FederatedLogin is in progress:" + isInProgress);
            SharedPreferences prefs = context.getSharedPreferences(FEDERATED_LOGIN_FLAGS_FILE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(FEDERATED_LOGIN_INPROGRESS, isInProgress);
            // commit() writes synchronously, so the flag is stored before the caller goes on.
            editor.commit();
        }
    }

    /**
     * Reads the flag stored by storeProgress and gives false when it was never written. True after
     * a restart means a storeProgress(true) was not followed by storeProgress(false).
     */
    public static boolean hasLoginBeingInterrupted(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FEDERATED_LOGIN_FLAGS_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean(FEDERATED_LOGIN_INPROGRESS, false);
    }

    private String getFederatedLoginUrl(){
        // The endpoint is the SDK base URL plus the config path and "/member/login".
        return TmxGlobalConstants.TMX_BASE_URL +TmxGlobalConstants. TMX_URL_CONFIG + "/member/login";
    }

}
