/*
 * Drives the federated sign-in screen: it validates typed credentials, logs into the HOST and
 * ARCHTICS backends together, and picks the next screen from their two results. Credential changes
 * update the stored inputs and the sign-in button. Login presses validate, show progress and call
 * loginAll, whose listener hides progress and routes to the events screen, the link-accounts page
 * or an error. The scenario field carries state between the two pages: it starts as LOGIN, is
 * switched by proceedToSecondPage, and decides whether Enter logs in again or retries HOST with a
 * new password.
 */
package com.dranotix.presencesdk.entrance;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.login.FederatedLoginAPI;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FederatedEntrancePresenterImpl extends BasePresenter<FederatedEntranceContract.View> implements FederatedEntranceContract.Presenter {
    private static final String TAG = "FederatedEntrancePresenterImpl";

    /**
     * Set only by the constructor and proceedToSecondPage, and nothing here sets it back to LOGIN,
     * so once the second page shows, Enter keeps routing to linkAccountsPressed.
     */
    private Scenario scenario;

    /**
     * Latest form text, kept so updateSignInButton can revalidate without arguments.
     */
    private String emailInput;

    private String passwordInput;

    private FederatedEntranceModel mModel;

    /**
     * Starts on the first page with empty inputs, so the sign-in button validates as disabled
     * until both fields have text.
     */
    public FederatedEntrancePresenterImpl(FederatedEntranceModel model) {
        this.scenario = Scenario.LOGIN;
        this.emailInput = "";
        this.passwordInput = "";
        mModel = model;
    }

    @Override
    public void credentialsTextChanged(String email, String password, boolean isViewVisible) {
        emailInput = email;
        passwordInput = password;
        //Validate the form and update UI accordingly
        updateSignInButton(isViewVisible);
    }

    @Override
    public void logInPressed(String email, String password, final FederatedLoginAPI federatedLogin) {
        if (getView() == null) {
            Log.e(TAG, "FederatedLogin Log In pressed, but view is null.");
            return;
        }
        getView().hideKeyboard();

        // Passing true makes an invalid field show its error and be highlighted before returning.
        if (!validateLoginData(email, password, true)) {
            return; //looks that the user did not input valid data
        }

        getView().storeFederatedLoginAPIprogress();
        // Start the login the user
        List<FederatedLoginAPI.OneLoginData> list = new ArrayList<>();
        // The same email and password are tried against both backends in one loginAll call; the
        // listener then reads each account's state back with findAccount.
        list.add(new FederatedLoginAPI.OneLoginData(email, password, TMLoginApi.BackendName.HOST));
        list.add(new FederatedLoginAPI.OneLoginData(email, password, TMLoginApi.BackendName.ARCHTICS));

        // Progress is turned off in both listener callbacks, unless the view is gone by then.
        getView().showProgress(true);
        federatedLogin.loginAll(list, new FederatedLoginAPI.LoginListener() {
            @Override
            public void onLoginCompleted() {
                if (getView() == null) {
                    Log.e(TAG, "FederatedLogin Success comes but view is null.");
                    return;
                }
                getView().showProgress(false);
                loginCompletedFlow();
            }

            void loginCompletedFlow() {
                int hostState = federatedLogin
                        .findAccount(TMLoginApi.BackendName.HOST).getState();
                int archticsState = federatedLogin
                        .findAccount(TMLoginApi.BackendName.ARCHTICS).getState();

                Log.i(TAG, "FEDERATED LOGIN completed."
                        + "HOST: " + hostState + " ARCHTICS: " + archticsState);

                // login states: 5 = ok, 4 = not existing, 2 = failed, 1 = unverified
                if (hostState == FederatedLoginAPI.OneLoginData.STATE_SUCCESS
                        || archticsState == FederatedLoginAPI.OneLoginData.STATE_SUCCESS) {
                    // Only two outcomes open the second page: both succeeded, or host failed on
                    // its password while, within this branch, the other account succeeded.
                    // Example: host success with archtics FAILED_USERINFO skips the both-success,
                    // host-failed-password, host-failed-user and
                    // host-success-with-archtics-failed-user checks, lands on the FAILED_USERINFO
                    // check and goes straight to the events screen.
                    if (hostState == FederatedLoginAPI.OneLoginData.STATE_SUCCESS
                            && archticsState == FederatedLoginAPI.OneLoginData.STATE_SUCCESS) {
                        //LOGIN&LOGIN case -> proceed to 2nd SCREEN
                        proceedToSecondPage(Scenario.LINK_ACCOUNTS);
                    } else if (hostState == FederatedLoginAPI.OneLoginData.STATE_FAILED_PASSWORD) {
                        //LOGIN&FAILED case-> proceed to 2nd SCREEN, but retry login with HOST
                        proceedToSecondPage(Scenario.RETRY_LOGIN_HOST);
                    } else if (hostState == FederatedLoginAPI.OneLoginData.STATE_FAILED_USER) {
                        //UNVERIFIED case-> proceed to event screen
                        getView().proceedToEventsScreen();
                    } else if (hostState == FederatedLoginAPI.OneLoginData.STATE_SUCCESS
                            && archticsState == FederatedLoginAPI.OneLoginData.STATE_FAILED_USER) {
                        //Since this is unverified, allow user to proceed
                        getView().proceedToEventsScreen();
                    } else if (hostState == FederatedLoginAPI.OneLoginData.STATE_FAILED_USERINFO
                            || archticsState == FederatedLoginAPI.OneLoginData.STATE_FAILED_USERINFO) {
                        //One is not existing. Proceed but show login modal later
                        getView().proceedToEventsScreen();
                    } else {
                        // Any other combination with one success, for example archtics success
                        // with host in an unlisted state, is logged by state name and still opens
                        // the events screen.
                        Log.e(TAG, "FEDERATED LOGIN unknown logic case."
                                + "HOST: " + FederatedLoginAPI.OneLoginData.loginStateName(hostState)
                                + " ARCHTICS: " + FederatedLoginAPI.OneLoginData.loginStateName(archticsState));
                        getView().proceedToEventsScreen();
                    }
                } else {
                    //all failed -> show initial page and error msg
                    FederatedLoginAPI.OneLoginData hostLogin = federatedLogin.findAccount(TMLoginApi.BackendName.HOST);
                    // Only the HOST error text is inspected: the locked message appears when it
                    // contains either low-attempts code or ACCOUNT_LOCKED, and otherwise the
                    // generic failure message is shown.
                    if (hostLogin != null && hostLogin.error != null &&
                            (hostLogin.error.contains("PASSWORD_INVALID_1_ATTEMPTS_REMAINING") ||
                                    hostLogin.error.contains("PASSWORD_INVALID_2_ATTEMPTS_REMAINING") ||
                                    hostLogin.error.contains("ACCOUNT_LOCKED"))) {
                        getView().showErrorMessage(R.string.presence_sdk_error_login_locked);
                    } else {
                        getView().showErrorMessage(R.string.presence_sdk_error_login_failed);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (getView() == null) {
                    Log.e(TAG, "FederatedLogin Error comes but view is null. Error:"
                            + errorMessage);
                    return;
                }
                getView().showProgress(false);
                // Connectivity is checked before the message, so an offline device gets the
                // no-connection text; a non-empty message is only logged, and both remaining
                // branches show the same unknown-error text.
                if (!getView().isDeviceConnected()) {
                    getView().showErrorMessage(R.string.presence_sdk_error_no_connection);
                } else if (!mModel.isEmpty(errorMessage)) {
                    Log.e(TAG, "FEDERATED LOGIN request fails:" + errorMessage);
                    getView().showErrorMessage(R.string.presence_sdk_error_unknown);
                } else {
                    getView().showErrorMessage(R.string.presence_sdk_error_unknown);
                }
            }
        });
    }

    /**
     * Only the HOST account is logged out here before the events screen opens; ARCHTICS is not
     * touched by this method.
     */
    @Override
    public void noThanksPressed(TMLoginApi federatedLogin) {
        // Logout and proceed
        federatedLogin.logOut(TMLoginApi.BackendName.HOST);
        getView().hideKeyboard();
        getView().proceedToEventsScreen();
    }

    @Override
    public void linkAccountsPressed(String password, final FederatedLoginAPI federatedLogin) {
        // prepare data for local login
        getView().hideKeyboard();
        // An empty password stops here with an error and a marked field, before any request is
        // made.
        if (mModel.isEmpty(password)) {
            getView().showErrorMessage(R.string.presence_sdk_error_empty_password);
            getView().markPassword();
            return;
        }
        // Both scenarios only log here; the request that follows is the same HOST retry either
        // way.
        if (scenario == Scenario.LINK_ACCOUNTS) {
            Log.d(TAG, "2nd page scenario => LINK_ACCOUNTS");
        } else if (scenario == Scenario.RETRY_LOGIN_HOST) {
            Log.d(TAG, "2nd page scenario => RETRY_LOGIN_HOST  Retrying HOST login with new password");
        }

        // Reuses the HOST entry left by the first-page loginAll, keeping its email and backend but
        // swapping in the new password; if no entry exists, the user goes to the events screen
        // instead.
        FederatedLoginAPI.OneLoginData hostCredentials = federatedLogin
                .findAccount(TMLoginApi.BackendName.HOST);
        if (hostCredentials == null) {
            Log.e(TAG, "Could not found former HOST account, proceed to EventList (2)");
            getView().proceedToEventsScreen();
            return;
        }
        hostCredentials.setPassword(password);

        // make local login request (LOGIN)
        List<FederatedLoginAPI.OneLoginData> list = new ArrayList<>();
        // Only HOST is in this list, so only that account is retried.
        list.add(hostCredentials);
        getView().showProgress(true);
        federatedLogin.loginAll(list, new FederatedLoginAPI.LoginListener() {
            @Override
            public void onLoginCompleted() {
                if (getView() == null) {
                    Log.e(TAG, "FederatedLogin Error comes but view is null.");
                    return;
                }

                getView().showProgress(false);

                FederatedLoginAPI.OneLoginData hostLogin = federatedLogin.findAccount(TMLoginApi.BackendName.HOST);
                if (hostLogin == null) {
                    Log.e(TAG, "Could not found former HOST account, proceed to EventList (3)");
                    getView().proceedToEventsScreen();
                    return;
                }
                // Success opens the events screen; any other state shows the locked or generic
                // failure message, using the same error codes as the first page, and re-marks the
                // password field so the user can try again on this page.
                int state = hostLogin.getState();
                // 5 = login ok
                if (state == FederatedLoginAPI.OneLoginData.STATE_SUCCESS) {
                    getView().proceedToEventsScreen();
                } else {
                    //LOGIN FAILED CASE
                    if (hostLogin.error != null &&
                            (hostLogin.error.contains("PASSWORD_INVALID_1_ATTEMPTS_REMAINING") ||
                                    hostLogin.error.contains("PASSWORD_INVALID_2_ATTEMPTS_REMAINING") ||
                                    hostLogin.error.contains("ACCOUNT_LOCKED"))) {
                        getView().showErrorMessage(R.string.presence_sdk_error_login_locked);
                    } else {
                        getView().showErrorMessage(R.string.presence_sdk_error_login_failed);
                    }
                    getView().markPassword();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (getView() == null) {
                    Log.e(TAG, "FederatedLogin Error comes but view is null. Error:"
                            + errorMessage);
                    return;
                }
                getView().showProgress(false);
                // Same error routing as the first page: being offline takes priority, and
                // otherwise the unknown-error text is shown, with the server message logged when
                // present.
                if (!getView().isDeviceConnected()) {
                    getView().showErrorMessage(R.string.presence_sdk_error_no_connection);
                } else if (!mModel.isEmpty(errorMessage)) {
                    Log.e(TAG, "FederatedLoginFailed(linkAccount screen):" + errorMessage);
                    getView().showErrorMessage(R.string.presence_sdk_error_unknown);
                } else {
                    Log.e(TAG, "FederatedLoginFailed(linkAccount screen): Unknown error");
                    getView().showErrorMessage(R.string.presence_sdk_error_unknown);
                }
            }
        });
    }

    @Override
    public void passwordEnterPressed(String username, String password, FederatedLoginAPI federatedLogin) {
        // The scenario decides what Enter means: on the first page it is a full login, and on the
        // second it is a HOST retry that also reports to analytics.
        if (scenario == Scenario.LOGIN) {
            logInPressed(username, password, federatedLogin);
        } else {
            linkAccountsPressed(password, federatedLogin);
            getView().sendToAnalyticsPasswordPressed();
        }
    }

    @Override
    public void forgotPasswordArchtics() {
        // Each of the four panel actions here only closes the sliding panel.
        getView().hideSlidingPanel();
    }

    @Override
    public void forgotPasswordHost() {
        getView().hideSlidingPanel();
    }

    @Override
    public void createAccountArchtics() {
        getView().hideSlidingPanel();
    }

    @Override
    public void createAccountHost() {
        getView().hideSlidingPanel();
    }

    @Override
    public void forgotPasswordPressed() {
        // On the first page a panel offers choices; on the link page, where only HOST is retried,
        // the panel is closed and the web page opens directly.
        if (getView().isLinkAccountsPageDisplayed() == false) {
            getView().showSlidingPanelForgotPassword();
        } else {
            forgotPasswordHost();
            getView().launchWebViewForgotPassword();
        }
    }

    @Override
    public void createAccountPressed() {
        getView().showSlidingPanelCreateAccount();
    }

    /**
     * Checks run in the order empty email, email format, empty password, and the first failure is
     * the only error shown. With markInvalidFields false, nothing touches the view and the format
     * check is skipped. An email that fails the format check therefore passes here whenever both
     * fields are non-empty, enabling the button, but is rejected when login is pressed with
     * marking on.
     */
    boolean validateLoginData(String email, String password, boolean markInvalidFields) {
        // Check for a valid email address.
        if (mModel.isEmpty(email)) {
            if (markInvalidFields) {
                getView().showErrorMessage(R.string.presence_sdk_error_empty_email);
                getView().markEmail();
            }
            return false;
        } else if (!mModel.isEmailValid(email) && markInvalidFields) {
            getView().showErrorMessage(R.string.presence_sdk_error_invalid_email);
            getView().markEmail();
            return false;
        } else if (mModel.isEmpty(password)) {
            if (markInvalidFields) {
                getView().showErrorMessage(R.string.presence_sdk_error_empty_password);
                getView().markPassword();
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void updateSignInButton(boolean isViewVisible) {
        boolean isFormValid = false;
        // A hidden view leaves the button disabled without validating.
        if (isViewVisible) {
            isFormValid = validateLoginData(emailInput, passwordInput, false);
        }

        if (getView() == null) {
            Log.e(TAG, "FederatedLogin Log In pressed, but view is null.");
            return;
        }
        getView().toggleSignInButton(isFormValid);
    }

    enum Scenario {LOGIN, LINK_ACCOUNTS, RETRY_LOGIN_HOST}

    /**
     * The scenario is set before showing the page so that later Enter and link presses act on the
     * new page.
     */
    private void proceedToSecondPage(Scenario scenario) {
        this.scenario = scenario;
        getView().showLinkAccounts();
    }

}
