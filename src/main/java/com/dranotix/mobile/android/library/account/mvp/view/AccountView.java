package com.dranotix.mobile.android.library.account.mvp.view;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.NotificationHelper;

/**
 * Contract between the account screen and its presenter; the presenter decides where to go and
 * which location/notification state to show.
 */
public interface AccountView extends MvpView {

    void directToSignIn();

    void directToSignIn(boolean managePaymentOptionsFromAccount);

    void directToPaymentOptions(int requestCode);

    void showUserNameEmail();

    void hideUserNameEmail();

    void directToFanSupport(String url);

    void directToMyListings(String url);

    void showSignIn(int requestCode);

    void directToActiveListing();

    void directToTestUrl(String url, String pageTitle);

    void directToAbout();

    void directToDeleteAccount(String url);

    void directToGiveUsFeedback(String url, String email, String feedbackEmailSubjectHeader, String feedbackEmailSubjectMessage);

    void toggleOffUseMyLocation();

    void toggleOffReceiveNotifications();

    void toggleOnReceiveNotifications();

    void showNotificationProgressBar();

    void hideNotificationProgressBar();

    void showInvalidCredentialsDialog();

    void showPushNotificationDisabledSnackBar();

    void showLocationPermissionsAskingForLocationBasedNotificationDialog(@NonNull NotificationHelper.LocationPermissionEvent locationPermissionEvent);

    void showLocationPermissionsDeniedForLocationBasedNotificationSnackBar();

    void showLocationSettingsDeniedSnackBar();

    void showLocationPermissionsDeniedSnackBar();

    void showLocationSettingsPopup(Status status);

    void requestPermission(PermissionsRequest permissionsRequest);

    void hideLocationProgress();

    void showLocationProgress();

    void showOfflineToast();

    void showLocationErrorDialog();

    void updateCurrentLocation();
}
