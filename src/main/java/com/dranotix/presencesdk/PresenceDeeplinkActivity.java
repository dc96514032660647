/*
 * Turns a VIEW deeplink into a configured, logged-in SDK session, then hands off to
 * handleExperienceDeeplink. onCreate starts configurePresenceSdk only for ACTION_VIEW intents.
 * That method registers this activity as the config listener, reads the consumer key and team name
 * from string resources, and stops if either is empty. It then applies the config and either
 * continues at once, when already logged in, or starts the ARCHTICS login with this activity as
 * login listener. The config-success and login-success callbacks both re-enter
 * handleExperienceDeeplink, and most other callbacks only log.
 */
package com.dranotix.presencesdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.presencesdk.login.PresenceLoginListener;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.util.CommonUtils;

public class PresenceDeeplinkActivity extends AppCompatActivity implements PresenceLoginListener, PresenceSdkConfigListener {
    private static final String TAG = PresenceDeeplinkActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other launch action skips configuration, and the activity stays open with nothing
        // done.
        if(Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            configurePresenceSdk();
        }
    }

    private void configurePresenceSdk() {
        Log.d(TAG, "Configuring Presence SDK");
        // The listener is registered before setConfig so it is in place when the config result
        // arrives; onPresenceSdkConfigSuccessful removes it again.
        PresenceSDK.getPresenceSDK(getApplicationContext()).registerConfigListener(this);

        // Both values are looked up by resource name at runtime, so the host app must define these
        // string resources.
        String consumerKey = CommonUtils.getStringResourceByName(getApplicationContext(), "presenceSDKconsumerKey");
        String teamName = CommonUtils.getStringResourceByName(getApplicationContext(), "presenceSDKTeamName");


        // Returning here leaves the config listener registered and starts no login.
        if (TextUtils.isEmpty(consumerKey) || TextUtils.isEmpty(teamName)) {
            Log.e(TAG, "ExperienceSDK parameters: 'presenceSDKconsumerKey' or 'presenceSDKTeamName' is not found in App Resources");
            return;
        }

        PresenceSDK.getPresenceSDK(getApplicationContext()).setConfig(consumerKey, teamName, true);

        // Already logged in goes straight to deeplink handling; otherwise the login flow reports
        // back through onLoginSuccessful and the other login callbacks below.
        if( isLoggedIn() ) {
            handleExperienceDeeplink(false);
        }else{
            PresenceSDK.getPresenceSDK(getApplicationContext()).startLoginFlow(TMLoginApi.BackendName.ARCHTICS, this);
        }

    }

    /**
     * Protected hook reached from configuration, config success and login success, always with
     * false; with performLogin false the condition fails and this body does nothing, so subclasses
     * override it to act on the deeplink.
     */
    protected void handleExperienceDeeplink(boolean performLogin) {
        if( performLogin && !isLoggedIn() ) {
            PresenceSDK.getPresenceSDK(getApplicationContext()).startLoginFlow(TMLoginApi.BackendName.ARCHTICS, this);
        }
    }

    /**
     * Asks the shared SDK instance whether a team login exists; called both before starting login
     * and inside handleExperienceDeeplink.
     */
    private boolean isLoggedIn() {
        return PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIntoTeam();
    }

    /**
     * Unregistering stops later config results from reaching this activity, then deeplink handling
     * runs just as in the logged-in branch.
     */
    @Override
    public void onPresenceSdkConfigSuccessful() {
        Log.i(TAG, "Successfully configured Presence SDK");
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        handleExperienceDeeplink(false);
    }

    @Override
    public void onPresenceSdkConfigFailed(String error) {
        Log.e(TAG, "Error configuring presence sdk");
    }

    /**
     * Login success re-enters deeplink handling with performLogin false, so no second login can be
     * started from here.
     */
    @Override
    public void onLoginSuccessful(TMLoginApi.BackendName backendName, String message) {

        Log.i(TAG, "Inside onLoginSuccessful");
        handleExperienceDeeplink(false);
    }

    /**
     * Failure, cancellation and the remaining callbacks only log; none retries login or closes the
     * activity.
     */
    @Override
    public void onLoginFailed(TMLoginApi.BackendName backendName, String message) {
        Log.i(TAG, "Inside onLoginFailed");
    }

    @Override
    public void onLoginCancelled(TMLoginApi.BackendName backendName) {
        Log.i(TAG, "Inside onLoginCancelled");

    }

    @Override
    public void onLoginMethodUsed(TMLoginApi.BackendName backendName, TMLoginApi.LoginMethod loginMethod) {
        Log.i(TAG, "Inside onLoginMethodUsed");

    }

    @Override
    public void onLoginForgotPasswordClicked(TMLoginApi.BackendName backendName) {
        Log.i(TAG, "Inside onLoginForgotPasswordClicked");
    }

    @Override
    public void onCacheCleared() {
        Log.i(TAG, "Inside onCacheCleared");
    }

    @Override
    public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo memberInfo) {
        Log.i(TAG, "Inside onMemberUpdated");
    }

    @Override
    public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
        Log.i(TAG, "Inside onLogoutSuccessful");
    }

    @Override
    public void onLogoutAllSuccessful() {
        Log.i(TAG, "Inside onLogoutAllSuccessful");
    }

    @Override
    public void onLogoutFailed(TMLoginApi.BackendName backendName, String error) {
        Log.i(TAG, "Inside onLogoutFailed() " + backendName);
    }

    @Override
    public void onTokenRefreshed(TMLoginApi.BackendName backendName, String token) {
        Log.i(TAG, "Inside onTokenRefreshed");
    }

    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
        Log.i(TAG, "Inside onRefreshTokenFailed");
    }

    @Override
    public void onLoginWindowDidDisplay(TMLoginApi.BackendName backendName) {
        Log.i(TAG, "Inside onLoginWindowDidDisplay");
    }
}
