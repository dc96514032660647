/*
 * Callbacks through which the post-launch check reports failure, invalid credentials and SafetyNet
 * results.
 */
package com.dranotix.mobile.android.library.dataservices;

public interface PostLaunchListener {
	public void onPostLaunchInitializationComplete();

	public void onPostLaunchInitializationFailed();

	public void onMemberCredentialsInvalid();

	public void onSafetyNetApiSuccess(String result);

	public void onSafetyNetApiFailure(String result);
}
