/*
 * Checks after launch whether a signed-in member's stored session still holds, and signs out or
 * reports invalid credentials when it does not. Callers pass a listener and a START or STOP
 * message to sendMsgRequest, which runs the matching step on a scheduled thread pool. STOP, and
 * either SafetyNet callback, shut that pool down for good. On START, validateMember checks
 * sign-in, network speed and host login, then refreshes the access token and fetches member info.
 * Those callbacks store the new token, report a failed refresh once, or build the CCPA login
 * state. All these paths share the listener field, which stopping clears.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.util.Log;

import androidx.annotation.IntDef;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.login.CCPALoginState;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.DevPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil;
import com.dranotix.mobile.android.library.util.SafetyNetApiUtil;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.datamodel.UserAccountData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Validates the stored member credentials after app launch.
 */
public class PostLaunchInitializer implements SafetyNetApiUtil.SafetyNetApiListener {

	private static final String TAG = "PostLaunchInitializer";

	/**
	 * Message codes read by PostLaunchInitializerMsg; any other value makes it do nothing.
	 */
	public static final int START = 0;
	public static final int STOP = 1;

	/**
	 * Source retention means only lint checks callers against these values; sendMsgRequest still
	 * accepts any plain int at runtime.
	 */
	@IntDef({START, STOP})

	@Retention(RetentionPolicy.SOURCE)
	public @interface MessageType {
	}

	/**
	 * Runs each message off the caller's thread. Once stopPostLaunchInitializer nulls it, later
	 * messages are not scheduled and the listener gets onPostLaunchInitializationFailed instead.
	 */
	private ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
	private PostLaunchListener listener;
	private NetworkCall<UserAccountData> voltronNetworkCall;
	/**
	 * Set on the first reported refresh failure, so onMemberCredentialsInvalid from the token path
	 * fires at most once per instance.
	 */
	private Boolean hasInvalidatedMember = false;

	public void startPostLaunchInitializer() {
		// The crash key reads false while validation runs and true once validateMember returns,
		// which can be before the token refresh and member-info callbacks have run.
		FirebaseCrashlytics.getInstance().setCustomKey("PostAppInitializerComplete", false);
		validateMember();
		FirebaseCrashlytics.getInstance().setCustomKey("PostAppInitializerComplete", true);
	}

	/**
	 * Starts the safety Net API Request
	 */
	private void startSafetyNetApiRequest() {
		SafetyNetApiUtil.getInstance(SharedToolkit.getApplicationContext()).getSafetyNetApiResult(this);
	}

	/**
	 * Shuts the pool down and drops it, so this instance cannot schedule work again. Tasks already
	 * submitted may still run under shutdown, and clearing the listener keeps later callbacks from
	 * reaching the caller.
	 */
	public void stopPostLaunchInitializer() {

		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
		listener = null;
	}

	// **** START validateMember start ****//

	/**
	 * Validates member credentials and then executes the next task to get retrieve member info
	 * and other member data if member is validated.
	 */
	private void validateMember() {
		// Nothing happens unless the member is signed in and the network is fast enough; otherwise
		// the stored session is left untouched.
		if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext()) &&
				TMNetworkMonitoringUtil.Companion.getInstance().hasDecentNetworkSpeed()) {

			if (!PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).isLoggedIntoHost()) {
				// Not logged into the host, so the authorization token can't be used.
				// Directly signOut from here.

				MemberPreference.signOut(SharedToolkit.getApplicationContext());
				return;
			}

			// With presence login turned off the stored session cannot be refreshed, so the else
			// branch signs the member out.
			if (AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
				Log.i(TAG, "validateMember: psdk");
				// Developer simulation of a deleted user: logs out of the SDK and the app session
				// and tells the listener, skipping the token refresh entirely.
				if (DevPreference.isCcpaFlagsSimulationEnabled()) {
					if (DevPreference.isUserDeleted()) {
						PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).logOut();
						MemberPreference.signOut(SharedToolkit.getApplicationContext());
						if (listener != null) {
							listener.onMemberCredentialsInvalid();
						}
						return;
					}
				}
				// The refresh and the member-info request are both started here and neither waits
				// on the other. Their results arrive through presenceTokenListener and
				// setupLoginState.
				PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).refreshAccessToken(presenceTokenListener);

				// The presenceException is ignored; a null memberInfo reaches setupLoginState,
				// which then leaves doNotSell null unless simulation overrides it.
				PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).getMemberInfo(TMLoginApi.BackendName.HOST, (memberInfo, presenceException) -> {
					setupLoginState(memberInfo);
				});
			} else {
				MemberPreference.signOut(SharedToolkit.getApplicationContext());
			}
		}
	}

	private final PresenceTokenListener presenceTokenListener = new PresenceTokenListener() {
		@Override
		public void onTokenRefreshed(TMLoginApi.BackendName backendName, String newToken) {
			Log.i(TAG, "validateMember: onTokenRefreshed");
			// The same refreshed token is stored both as the OAuth token and as the live-chat
			// token.
			MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), newToken);
			MemberPreference.setLiveChatOAuthToken(SharedToolkit.getApplicationContext(), newToken);
		}

		@Override
		public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
			Log.i(TAG, "validateMember: onRefreshTokenFailed");
			// Only reported while connected, so a refresh that fails for lack of network does not
			// count as bad credentials.
			if (listener != null && SharedToolkit.isConnected() && !hasInvalidatedMember) {
				hasInvalidatedMember = true;
				listener.onMemberCredentialsInvalid();
			}

		}
	};

	/**
	 * Builds the CCPA login state from the member's do-not-sell flag, and the developer simulation
	 * flag overrides it when on, even if memberInfo was null. For example, a member flag of true
	 * with simulation on and a simulated false gives doNotSell false.
	 */
	private void setupLoginState(UserInfoManager.MemberInfo memberInfo) {
		Boolean doNotSell = null;
		if (memberInfo != null) {
			doNotSell = memberInfo.doNotSellFlag();

		}
		if (DevPreference.isCcpaFlagsSimulationEnabled()) {
			doNotSell = DevPreference.isCcpaDoNotSell();
		}
		SharedToolkit.getLoginHelper().toLoginState(new CCPALoginState.Builder().doNotSell(doNotSell).build(), true);
	}

	@Override
	public void onSafetyNetApiSuccess(String result) {
		if (listener != null) {
			listener.onSafetyNetApiSuccess(result);
		}
		stopPostLaunchInitializer();
	}

	@Override
	public void onSafetyNetApiFailure(String result) {
		if (listener != null) {
			listener.onSafetyNetApiFailure(result);
		}
		stopPostLaunchInitializer();
	}
	// **** END validateMember done ****//

	/**
	 * Runnable that handles a message sent from UI
	 */
	private class PostLaunchInitializerMsg implements Runnable {

		private int type;

		public PostLaunchInitializerMsg(int type) {
			this.type = type;
		}

		@Override
		public void run() {
			switch (type) {
				case START:
					startPostLaunchInitializer();
					break;
				case STOP:
					stopPostLaunchInitializer();
					break;
			}
		}
	}

	/**
	 * Sends a message to Post launch initialiser
	 *
	 * @param postLaunchListener listener notified of the results
	 * @param type               message type, {@link #START} or {@link #STOP}
	 */
	public void sendMsgRequest(PostLaunchListener postLaunchListener, final int type) {
		try {
			// The listener is replaced on every call, so the last caller's listener receives all
			// later callbacks, including those from earlier START messages.
			this.listener = postLaunchListener;
			if (executor != null) {
				executor.schedule(new PostLaunchInitializerMsg(type), 0, TimeUnit.MILLISECONDS);
			} else {
				if (listener != null) {
					listener.onPostLaunchInitializationFailed();
				}
			}
		} catch (RejectedExecutionException e) {
			// A pool shut down between the null check and schedule rejects the task; the rejection
			// is only logged and the listener is not told.
			Timber.i("AppInitializer RejectedExecutionException on sendMsgRequest");
			return;
		}
	}
}
