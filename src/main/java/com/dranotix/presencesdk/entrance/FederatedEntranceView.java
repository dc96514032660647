/*
 * Fragment that shows a federated sign-in form and, when its presenter asks, turns the same views
 * into a link-accounts page. onCreateView builds a FederatedEntrancePresenterImpl and binds the
 * views. It routes clicks, text edits and Enter presses to that presenter, which calls back
 * through the FederatedEntranceContract.View methods here to toggle buttons, mark fields and show
 * errors, progress or the bottom sheet. Both layouts share one set of views whose visibility and
 * text are swapped, and linkAccountsPageDisplayed records which layout is up. A config listener
 * registered in onCreateView and removed in onDestroyView lets later config results re-evaluate
 * the sign-in button.
 */
package com.dranotix.presencesdk.entrance;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.FederatedLoginAPI;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxLoginNotifier;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.BrandLogoHelper;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.GameDayHelper;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FederatedEntranceView extends Fragment implements FederatedEntranceContract.View {

    /**
     * Read only by the detached-fragment log line in prepareLinkAccountsForm.
     */
    private final String TAG = this.getClass().getSimpleName();

    /// Fragment
    public static FederatedEntranceView getInstance(Bundle bundle) {
        // A null bundle leaves the fragment with no arguments; nothing in this class reads its
        // arguments.
        FederatedEntranceView fragment = new FederatedEntranceView();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /// Views
    private TextView titleText;
    private TextView subtitleText;
    private ImageView teamLogoImage;
    private ImageView linkChainImage;
    private ImageView ticketmasterLogoImage;
    private ImageView errorIconImage;
    private TextView errorMessageText;
    private EditText emailEdit;
    private EditText passwordEdit;
    private Button signInButton;
    private Button noThanksButton;
    private Button linkAccountsButton;
    private Button forgotPasswordButton;
    private Button createAccountButton;
    private Button termsButton;

    /**
     * One bottom sheet serves both the forgot-password and the create-account choice: each show
     * method rewrites the same title, subtitle and two button labels and replaces the two buttons'
     * click listeners.
     */
    private BottomSheetBehavior slidingPanelBehavior;
    private TextView slidingTitleText;
    private TextView slidingSubtitleText;
    private Button slidingTeamButton;
    private Button slidingTicketmasterButton;
    private View slidingPanelBackground;
    private View spinnerPad;

    /**
     * Recreated on every onCreateView, so any presenter state lasts only as long as the current
     * view hierarchy.
     */
    private FederatedEntrancePresenterImpl federatedPresenter;

    /// UI Variables
    private List<View> formElements;
    /**
     * Passed to BrandLogoHelper as the requested size of the logo placed in teamLogoImage.
     */
    private static final int TEAM_ICON_SIZE = 50;
    /**
     * The config's team display name, or a generic string when that is null or empty; it fills the
     * sign-in title and subtitle and the team choice in the bottom sheet.
     */
    private String teamNameString;
    /**
     * Set true by showLinkAccounts and false by hideLinkAccounts; handleBack and
     * proceedToEventsScreen branch on it.
     */
    private boolean linkAccountsPageDisplayed;
    private String ticketmasterString;

    private ConfigManager mConfigManager;
    private PresenceEventAnalytics mPresenceEventAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The config listener's callbacks use both mConfigManager and federatedPresenter, so both
        // are assigned before the listener is registered, and the presenter gets this view before
        // any callback can reach it.
        mConfigManager = ConfigManager.getInstance(getContext());
        federatedPresenter = new FederatedEntrancePresenterImpl(new FederatedEntranceModel());
        mConfigManager.registerConfigListener(configListener);
        federatedPresenter.setView(this);
        mPresenceEventAnalytics = new PresenceEventAnalytics(this.getContext());

        View rootView = inflater.inflate(R.layout.presence_sdk_fragment_federated_entrance, container, false);

        /// Views
        titleText = rootView.findViewById(R.id.presence_sdk_fed_login_title);
        subtitleText = rootView.findViewById(R.id.presence_sdk_fed_login_subtitle);
        teamLogoImage = rootView.findViewById(R.id.presence_sdk_fed_login_link_account_team_logo);
        linkChainImage = rootView.findViewById(R.id.presence_sdk_fed_login_link_account_chain);
        ticketmasterLogoImage = rootView.findViewById(R.id.presence_sdk_fed_login_link_account_ticketmaster_logo);
        errorIconImage = rootView.findViewById(R.id.presence_sdk_fed_login_error_icon);
        errorMessageText = rootView.findViewById(R.id.presence_sdk_fed_login_error_message);
        emailEdit = rootView.findViewById(R.id.presence_sdk_fed_login_email);
        passwordEdit = rootView.findViewById(R.id.presence_sdk_fed_login_password);
        signInButton = rootView.findViewById(R.id.presence_sdk_fed_login_sign_in);
        noThanksButton = rootView.findViewById(R.id.presence_sdk_fed_login_no_thanks);
        linkAccountsButton = rootView.findViewById(R.id.presence_sdk_fed_login_link_accounts);
        forgotPasswordButton = rootView.findViewById(R.id.presence_sdk_fed_login_forgot_password);
        createAccountButton = rootView.findViewById(R.id.presence_sdk_fed_login_create_account);
        termsButton = rootView.findViewById(R.id.presence_sdk_fed_login_terms);
        TextView versionText = rootView.findViewById(R.id.presence_sdk_fed_login_version);

        /// Sliding Bottom Panel
        slidingTitleText = rootView.findViewById(R.id.presence_sdk_fed_login_sliding_title);
        slidingSubtitleText = rootView.findViewById(R.id.presence_sdk_fed_login_sliding_subtitle);
        slidingTeamButton = rootView.findViewById(R.id.presence_sdk_fed_login_sliding_team_button);
        slidingTicketmasterButton = rootView.findViewById(R.id.presence_sdk_fed_login_sliding_ticketmaster_button);
        Button slidingCancelButton = rootView.findViewById(R.id.presence_sdk_fed_login_sliding_cancel_button);
        slidingPanelBackground = rootView.findViewById(R.id.presence_sdk_fed_login_sliding_background);
        spinnerPad = rootView.findViewById(R.id.presence_sdk_fed_login_progress_pad);


        // Only the one LoginAccountOption returned by the SDK is shown; with CREATE_ACCOUNT, for
        // example, forgot password is GONE and create account is VISIBLE, and with any other value
        // both are GONE.
        forgotPasswordButton.setVisibility(getButtonVisibility(PresenceSDK.LoginAccountOption.FORGOT_PASSWORD));
        createAccountButton.setVisibility(getButtonVisibility(PresenceSDK.LoginAccountOption.CREATE_ACCOUNT));

        /// Initialize the sliding bottom panel
        View slidingPanel = rootView.findViewById(R.id.presence_sdk_fed_login_sliding_panel);
        slidingPanelBehavior = BottomSheetBehavior.from(slidingPanel);
        // Hiding the dim background here covers the sheet being swiped away, not only the explicit
        // hideSlidingPanel path, so the background never stays over the form after the sheet is
        // gone.
        slidingPanelBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    slidingPanelBackground.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        /// Color buttons with brand color
        int brandColor = PresenceSdkBrandingColor.getBrandingColor(getContext());
        // termsButton and the sliding cancel button are left out, so they keep their layout
        // styling.
        setButtonColor(
                brandColor,
                signInButton,
                noThanksButton,
                linkAccountsButton,
                slidingTeamButton,
                slidingTicketmasterButton
        );

        /// Set text color
        int textColor = PresenceSdkThemeUtil.getTheme(getActivity()).getColor();
        signInButton.setTextColor(textColor);
        noThanksButton.setTextColor(textColor);
        linkAccountsButton.setTextColor(textColor);

        /// Ticketmaster string
        ticketmasterString = getString(R.string.presence_sdk_ticketmaster);

        /// Team name string
        teamNameString = ConfigManager.getInstance(getContext()).getTeamDisplayName();
        if (TextUtils.isEmpty(teamNameString))
            teamNameString = getString(R.string.presence_sdk_login_opening_team_account);

        /// Version string
        versionText.setText(
                getString(R.string.presence_sdk_fed_login_version,
                        PresenceSDK.getPresenceSDK(getContext()).getVersionNumber()));

        /// Init Form elements for animations
        formElements = new ArrayList<>(Arrays.asList(
                titleText,
                subtitleText,
                teamLogoImage,
                linkChainImage,
                ticketmasterLogoImage,
                errorIconImage,
                errorMessageText,
                emailEdit,
                passwordEdit,
                signInButton,
                noThanksButton,
                linkAccountsButton,
                forgotPasswordButton,
                createAccountButton));

        // The fields are read at click time, so the presenter always gets the current text rather
        // than the last text seen by the watcher.
        signInButton.setOnClickListener(v -> {
            FederatedLoginAPI federatedLoginAPI = FederatedLoginAPI.getInstance(getContext());
            federatedPresenter.logInPressed(emailEdit.getText().toString(), passwordEdit.getText().toString(), federatedLoginAPI);
        });
        // Each button action here is reported twice, once through PresenceEventAnalytics and once
        // through the PresenceAnalytics handler, with the same action string.
        noThanksButton.setOnClickListener(v -> {
            mPresenceEventAnalytics.sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED");
            PresenceAnalytics.INSTANCE.getHandler()
                    .sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData(
                            "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED"));
            TMLoginApi tmLoginApi = TMLoginApi.getInstance(getContext());
            federatedPresenter.noThanksPressed(tmLoginApi);
        });
        // Only the password is passed because the link-accounts layout hides the email field.
        linkAccountsButton.setOnClickListener(v -> {
            mPresenceEventAnalytics.sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED");
            PresenceAnalytics.INSTANCE.getHandler()
                    .sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData(
                            "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED"));
            FederatedLoginAPI federatedLoginAPI = FederatedLoginAPI.getInstance(getContext());
            federatedPresenter.linkAccountsPressed(passwordEdit.getText().toString(), federatedLoginAPI);
        });
        forgotPasswordButton.setOnClickListener(v -> federatedPresenter.forgotPasswordPressed());
        createAccountButton.setOnClickListener(v -> federatedPresenter.createAccountPressed());
        termsButton.setOnClickListener(v -> CommonUtils.showTermsAndConditions(getContext()));
        slidingCancelButton.setOnClickListener(v -> hideSlidingPanel());
        slidingPanelBackground.setOnClickListener(v -> hideSlidingPanel());

        // Shared by both edit fields, so an edit in either one re-evaluates the pair.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the red error state, including the underline tint set by
                // markEmail or markPassword.
                hideErrorMessage();
                String emailString = emailEdit.getText().toString();
                String passwordString = passwordEdit.getText().toString();
                federatedPresenter.credentialsTextChanged(emailString, passwordString, mConfigManager.isApigeeEntryPresent());
                // Link accounts stays disabled while the password is empty; for example, clearing
                // the last character disables it again.
                linkAccountsButton.setEnabled(!TextUtils.isEmpty(passwordString));
            }
        };
        emailEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        // Both the keyboard Enter and the numpad Enter keys submit the password
        passwordEdit.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_UP is acted on, because a key press delivers both a down and an up event
            // and acting on both would submit twice.
            if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                if (signInButton.isEnabled()) {
                    FederatedLoginAPI federatedLoginAPI = FederatedLoginAPI.getInstance(getContext());
                    federatedPresenter.passwordEnterPressed(emailEdit.getText().toString(), passwordEdit.getText().toString(), federatedLoginAPI);
                }
                // Enter is consumed even when sign in is disabled, so the field does not also
                // handle it; down events and other keys return false and pass through.
                return true;
            }
            return false;
        });

        // Puts the views into the sign-in layout with its texts; it must run after every view
        // above is bound.
        resetLinkAccountsForm();
        return rootView;
    }

    @Override
    public void launchWebViewForgotPassword() {
        // Makes the same launch as the host choice in the forgot-password bottom sheet.
        CommonUtils.launchWebView(getContext(), TMLoginApi.BackendName.HOST,
                20);
    }

    @Override
    public void sendToAnalyticsPasswordPressed() {
        // Reports the same action string that the link accounts button click reports.
        mPresenceEventAnalytics.sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED");
        PresenceAnalytics.INSTANCE.getHandler()
                .sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the game-day flow is marked as being in the foreground when this screen resumes, it
        // is recorded as dismissed.
        if (GameDayHelper.isGameDayFlowInForeground())
            GameDayHelper.gameDayFlowIsDismissed();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a destroyed view hierarchy is no longer
        // reached by config callbacks; a recreated view registers again.
        mConfigManager.unregisterConfigListener(configListener);
        super.onDestroyView();
    }

    @Override
    public void toggleSignInButton(boolean enabled) {
        signInButton.setEnabled(enabled);
    }

    @Override
    public void showLinkAccounts() {
        /// Show brand logo if available
        BrandLogoHelper.loadBrandLogoImage(getContext(), TEAM_ICON_SIZE, (logoDrawable) -> {
            teamLogoImage.setImageDrawable(logoDrawable);
        });

        // The form is moved off screen before its contents switch, so the change is not visible
        // until showForm slides the new layout in.
        hideForm();
        prepareLinkAccountsForm(true);
        showForm();
        linkAccountsPageDisplayed = true;
        mPresenceEventAnalytics.sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED");
        PresenceAnalytics.INSTANCE.getHandler()
                .sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED"));
    }


    /**
     * Returns to the sign-in layout in place, without the slide used when the link-accounts page
     * is shown.
     */
    private void hideLinkAccounts() {
        resetLinkAccountsForm();
        linkAccountsPageDisplayed = false;
    }

    @Override
    public void showSlidingPanelForgotPassword() {

        /// Set diplay labels
        slidingTitleText.setText(R.string.presence_sdk_login_opening_forgot_password);
        slidingSubtitleText.setText(R.string.presence_sdk_fed_login_sliding_select_account);
        // Both buttons use the same format string and differ only in the inserted name,
        // teamNameString or ticketmasterString.
        slidingTeamButton.setText(getString(R.string.presence_sdk_fed_login_sliding_account_button, teamNameString));
        slidingTicketmasterButton.setText(getString(R.string.presence_sdk_fed_login_sliding_account_button, ticketmasterString));

        // The background is shown with the sheet so that a tap outside the sheet reaches its
        // listener and closes the panel.
        slidingPanelBackground.setVisibility(View.VISIBLE);
        slidingPanelBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // These listeners replace whatever the create-account panel set on the same buttons, so
        // each click matches the panel last shown.
        slidingTeamButton.setOnClickListener(view -> {
            federatedPresenter.forgotPasswordArchtics();
            CommonUtils.launchForgotPasswordArchtics(getContext());
        });

        slidingTicketmasterButton.setOnClickListener(view -> {
            federatedPresenter.forgotPasswordHost();
            CommonUtils.launchWebView(getContext(), TMLoginApi.BackendName.HOST,
                    20);
        });
    }

    @Override
    public void showSlidingPanelCreateAccount() {

        /// Set diplay labels
        slidingTitleText.setText(R.string.presence_sdk_login_opening_create_account);
        slidingSubtitleText.setText(R.string.presence_sdk_fed_login_sliding_select_app);
        slidingTeamButton.setText(getString(R.string.presence_sdk_fed_login_sliding_app_button, teamNameString));
        slidingTicketmasterButton.setText(getString(R.string.presence_sdk_fed_login_sliding_app_button, ticketmasterString));

        slidingPanelBackground.setVisibility(View.VISIBLE);
        slidingPanelBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The team choice for account creation opens the team's login page in its create-account
        // flow (10), as the Ticketmaster choice does for the host.
        slidingTeamButton.setOnClickListener(view -> {
            federatedPresenter.createAccountArchtics();
            CommonUtils.launchWebView(getContext(), TMLoginApi.BackendName.ARCHTICS,
                    10);
        });

        slidingTicketmasterButton.setOnClickListener(view -> {
            federatedPresenter.createAccountHost();
            CommonUtils.launchWebView(getContext(), TMLoginApi.BackendName.HOST,
                    10);
        });
    }

    @Override
    public void hideSlidingPanel() {
        // Hides the background at once instead of waiting for the sheet callback to report
        // STATE_HIDDEN.
        slidingPanelBackground.setVisibility(View.GONE);
        slidingPanelBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Makes the icon and text visible before replacing the text.
     */
    private void showErrorMessage(String message) {
        setErrorVisibilityMode(View.VISIBLE);
        errorMessageText.setText(message);
    }

    @Override
    public void showErrorMessage(int errorMessage) {
        // Fragment.getResources needs an attached context, so a late presenter callback after
        // detach is dropped.
        if (isAdded()) showErrorMessage(getResources().getString(errorMessage));
    }

    private void hideErrorMessage() {
        // INVISIBLE rather than GONE keeps the error row's space, so the fields below do not shift
        // when an error appears or clears.
        setErrorVisibilityMode(View.INVISIBLE);
        unmarkFields();
    }

    // Updates the sign in button once the config has loaded or failed to load
    private PresenceSdkConfigListener configListener = new PresenceSdkConfigListener() {
        // Both outcomes ask the presenter to update the button from whatever isApigeeEntryPresent
        // reports now, so the button is re-evaluated whether or not the config loaded.
        @Override
        public void onPresenceSdkConfigSuccessful() {
            boolean hasApigeeEntry = mConfigManager.isApigeeEntryPresent();
            federatedPresenter.updateSignInButton(hasApigeeEntry);
        }

        @Override
        public void onPresenceSdkConfigFailed(String errorMessage) {
            boolean hasApigeeEntry = mConfigManager.isApigeeEntryPresent();
            federatedPresenter.updateSignInButton(hasApigeeEntry);
        }
    };

    /**
     * ============================================================================================
     * Utility Methods
     * ============================================================================================
     */

    /**
     * Slides the form off the screen
     */
    private void hideForm() {
        // Uses the full screen width from system metrics, so each element starts at least one
        // screen width to the right, past the edge whatever the fragment's width.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        for (int i = 0; i < formElements.size(); i++) {
            formElements.get(i).setTranslationX(width);
        }
    }

    /**
     * Slides the form on to the screen
     */
    private void showForm() {
        for (int i = 0; i < formElements.size(); i++) {
            // Animates each element back to its laid-out position; termsButton, the version text
            // and the bottom sheet are not in formElements and do not move.
            formElements.get(i).animate().translationX(0);
        }
    }

    /**
     * Show link accounts page. Form must be off screen prior to calling this.
     *
     * @param setFocus true to name Ticketmaster as the matched account, false to name the team
     */
    private void prepareLinkAccountsForm(boolean setFocus) {
        // Returning before any view change keeps a detached fragment from calling getString, which
        // needs an attached context.
        if (!isAdded()) {
            Log.d(TAG, "Fragment is no longer attached. So bailing out.");
            return;
        }

        /// Visibility for link accounts version
        teamLogoImage.setVisibility(View.VISIBLE);
        linkChainImage.setVisibility(View.VISIBLE);
        ticketmasterLogoImage.setVisibility(View.VISIBLE);
        emailEdit.setVisibility(View.GONE);
        signInButton.setVisibility(View.GONE);
        noThanksButton.setVisibility(View.VISIBLE);
        linkAccountsButton.setVisibility(View.VISIBLE);
        createAccountButton.setVisibility(View.GONE);
        // Forgot password is shown here whatever the SDK's LoginAccountOption is;
        // resetLinkAccountsForm restores the option-based visibility.
        forgotPasswordButton.setVisibility(View.VISIBLE);
        setErrorVisibilityMode(View.INVISIBLE);

        /// Text
        String nameMatched = setFocus ? ticketmasterString : teamNameString;
        titleText.setText(R.string.presence_sdk_fed_login_link_accounts);
        subtitleText.setText(getString(R.string.presence_sdk_fed_login_also_found, nameMatched));
        errorMessageText.setText(getString(R.string.presence_sdk_fed_login_error_unable_to_link, nameMatched));
        // Clearing the password also runs the text watcher from onCreateView, which hides the
        // error and disables link accounts until a password is typed.
        passwordEdit.setText("");
    }

    /**
     * Resets the form for sign in after prepareLinkAccountsForm for canceling back to sign in form.
     */
    private void resetLinkAccountsForm() {
        // Reverses each visibility set by prepareLinkAccountsForm, and at first creation sets the
        // starting sign-in layout.
        teamLogoImage.setVisibility(View.GONE);
        linkChainImage.setVisibility(View.GONE);
        ticketmasterLogoImage.setVisibility(View.GONE);
        emailEdit.setVisibility(View.VISIBLE);
        signInButton.setVisibility(View.VISIBLE);
        noThanksButton.setVisibility(View.GONE);
        linkAccountsButton.setVisibility(View.GONE);
        forgotPasswordButton.setVisibility(getButtonVisibility(PresenceSDK.LoginAccountOption.FORGOT_PASSWORD));
        createAccountButton.setVisibility(getButtonVisibility(PresenceSDK.LoginAccountOption.CREATE_ACCOUNT));
        setErrorVisibilityMode(View.INVISIBLE);
        titleText.setText(getString(R.string.presence_sdk_fed_login_get_tickets, teamNameString));
        subtitleText.setText(getString(R.string.presence_sdk_fed_login_sign_in_with, teamNameString));
        // The error text is preset while the error row stays invisible, so a later
        // showErrorMessage call from the presenter with its own message replaces it.
        errorMessageText.setText(R.string.presence_sdk_fed_login_error_cant_find_account);
    }

    /**
     * Sets the visibility of the error icon and error text view.
     *
     * @param mode a View visibility mode
     */
    private void setErrorVisibilityMode(int mode) {
        // Icon and message always change together so neither is left visible alone.
        errorIconImage.setVisibility(mode);
        errorMessageText.setVisibility(mode);
    }

    /**
     * Disable buttons and edittexts
     */
    private void disableButtons() {
        // The sliding panel buttons are not disabled, so they still respond while progress is
        // shown.
        emailEdit.setEnabled(false);
        passwordEdit.setEnabled(false);
        signInButton.setEnabled(false);
        noThanksButton.setEnabled(false);
        linkAccountsButton.setEnabled(false);
        forgotPasswordButton.setEnabled(false);
        createAccountButton.setEnabled(false);
        termsButton.setEnabled(false);
    }

    /**
     * Enable buttons and edittexts
     */
    private void enableButtons() {
        // Every listed control becomes enabled, including sign in and link accounts, whatever
        // their state before progress began; the presenter and text watcher can toggle them again
        // afterwards.
        emailEdit.setEnabled(true);
        passwordEdit.setEnabled(true);
        signInButton.setEnabled(true);
        noThanksButton.setEnabled(true);
        linkAccountsButton.setEnabled(true);
        forgotPasswordButton.setEnabled(true);
        createAccountButton.setEnabled(true);
        termsButton.setEnabled(true);
    }

    // Tints the buttons with the brand color
    private void setButtonColor(int brandColor, Button... buttons) {
        // ColorStateList uses the first entry whose states match: a disabled button matches the
        // first entry and gets presence_sdk_button_disabled, while an enabled pressed button fails
        // the first two and matches the empty third, getting brandColor. Enabled buttons therefore
        // always show brandColor.
        if (getContext() != null) {
            for (Button button : buttons) {
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_enabled},  // disabled state
                        new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused}, // normal button state
                        new int[]{},                              // enabled state
                };
                int[] colors = new int[]{
                        ContextCompat.getColor(getContext(), R.color.presence_sdk_button_disabled),
                        brandColor,
                        brandColor,
                };
                ViewCompat.setBackgroundTintList(button, new ColorStateList(states, colors));
            }
        }
    }

    private int getButtonVisibility(PresenceSDK.LoginAccountOption loginAccountOption) {
        // Compares the SDK's single configured option to the one asked about; only an equal value
        // yields VISIBLE.
        return PresenceSDK.getPresenceSDK(getContext()).getLoginAccountOptionButton() == loginAccountOption ? View.VISIBLE : View.GONE;
    }

    /**
     * ============================================================================================
     * Contract View Interface Methods
     * ============================================================================================
     */
    @Override
    public void hideKeyboard() {
        // Without an activity there is nothing to hide the keyboard from, so the call is skipped.
        if (this.getActivity() == null)
            return;
        CommonUtils.hideKeyboard(this.getActivity(), passwordEdit);
    }

    @Override
    public void markEmail() {
        // On the link-accounts page the email field is GONE, so an email error is shown on the
        // password field instead.
        if (emailEdit.getVisibility() != View.VISIBLE)
            markPassword();
        else
            markEditText(emailEdit);
    }

    @Override
    public void markPassword() {
        markEditText(passwordEdit);
    }

    private void unmarkFields() {
        // Focused fields get the brand blue underline and enabled unfocused fields get the default
        // underline colour.
        if (getContext() != null) {
            /// Turn the bottom lines of the e-mail and password to their default colors.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_focused},
                    new int[]{android.R.attr.state_enabled},
            };
            int[] colors = new int[]{
                    ContextCompat.getColor(getContext(), R.color.presence_sdk_tm_brand_blue),
                    ContextCompat.getColor(getContext(), R.color.presence_sdk_edit_text_underline),
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            ViewCompat.setBackgroundTintList(emailEdit, colorStateList);
            ViewCompat.setBackgroundTintList(passwordEdit, colorStateList);
        }
    }

    private void markEditText(EditText edit) {
        // Focus moves to the marked field first so that the user lands on the field in error.
        edit.requestFocus();
        if (getContext() != null)
            ViewCompat.setBackgroundTintList(edit, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.presence_sdk_error_red)));
    }

    @Override
    public void showProgress(boolean showProgress) {
        // While the spinner pad is shown every input is disabled, which blocks a second submission
        // during the request.
        spinnerPad.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        if (showProgress)
            disableButtons();
        else
            enableButtons();
    }

    @Override
    public boolean isLinkAccountsPageDisplayed() {
        return linkAccountsPageDisplayed;
    }

    /**
     * Returns true when back was consumed by going from the link-accounts page to the sign-in
     * form, and false when the caller should handle back itself.
     */
    public boolean handleBack() {

        /// Handle back from link accounts if necessary.
        if (linkAccountsPageDisplayed) {
            mPresenceEventAnalytics.sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED");
            PresenceAnalytics.INSTANCE.getHandler()
                    .sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData(
                            "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED"));
            hideLinkAccounts();
            return true;
        }

        return false;
    }

    @Override
    public void storeFederatedLoginAPIprogress() {
        // Stores the progress flag as true; proceedToEventsScreen stores it as false again after a
        // successful login.
        FederatedLoginAPI.storeProgress(getContext(),true);
    }

    @Override
    public boolean isDeviceConnected() {
        // With no context attached the device is reported as not connected.
        if (getContext() != null) {
            // Checks if the device has any kind of connection ex.Wifi, MobileData...
            return TmxNetworkUtil.isDeviceConnected(getContext());
        }
        return false;
    }

    @Override
    public void proceedToEventsScreen() {
        if (getContext() != null) {
            // The dismiss event depends on the current page: the link-accounts event if that page
            // is up, otherwise the event for a successful login without linking.
            String eventValue = isLinkAccountsPageDisplayed() ? "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED" : "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_SCREEN_DISMISSED_AFTER_SUCCESS_LOGIN_NO_LINK";
            mPresenceEventAnalytics.sendAnalyticEvent(eventValue);
            PresenceAnalytics.INSTANCE.getHandler()
                    .sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData(eventValue));
            // This is the time to turn off waiting flag for the recently
            // logged in user.
            FederatedLoginAPI.storeProgress(getContext(),false);
            // Login listeners are notified with null as the argument; the whole step is skipped
            // when the fragment has no context.
            TmxLoginNotifier.getInstance().notifyLoginListeners(null);
        }
    }
}
