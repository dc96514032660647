/*
 * Presents an event details screen whose content is a web page. On start it fetches discovery
 * event data when needed, builds the event page URL with tracking, consent and passed-through
 * query parameters, and loads it into the view's web view. Menu callbacks drive the share and
 * calendar dialogs; calendar permissions are requested first, and a calendar search keeps the
 * model's in-calendar flag current. As the page's listener it forwards analytics, answers sign-in,
 * login-status and MFA requests, and reports outcomes back through the web view. It observes the
 * lifecycle owner from construction until ON_DESTROY, when it cancels the pending discovery call
 * and dismisses dialogs.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.CookieUtil;
import com.dranotix.android.shared.util.ICCPUrl;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.android.shared.views.PresenceLoginActivity;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.CalendarDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.TapErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPFavoriteViewModel;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.android.library.tracking.mparticle.mParticleUtil;
import com.dranotix.mobile.android.library.ui.activity.ShareDialog;
import com.dranotix.mobile.android.library.util.EdpUtil;
import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.mfa.MultiFactorAuthError;
import com.dranotix.presencesdk.mfa.MultiFactorAuthListener;
import com.dranotix.voltron.Discovery;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * It implements its own listener interfaces, so dialogs, the calendar searcher, the web view, the
 * MFA flow and cookie setting all call back into this one object, which holds the shared model and
 * view.
 */
public class ICCPEventDetailsPresenterBase implements ICCPEventDetailsPresenter, LifecycleEventObserver, CalendarEventSearcherListener, CalendarDialogListener, TapErrorDialogListener, ICCPEdpWebviewListener, MultiFactorAuthListener, CookieUtil.DvtCookieListener {

    /**
     * These are the query parameter names appended last to every event page URL, carrying the
     * model's discovery ID and AdWords tracking value.
     */
    private static final String URL_PARAMETER_DISCOVERY_ID = "did";
    private static final String URL_PARAMETER_GOOGLE_TRACKING = "awtrc";

    private final AppCompatActivity activity;
    private final LifecycleOwner lifecycleOwner;
    private final ICCPEventDetailsView view;
    private final ICCPEventDetailsViewModel model;
    private final ICCPFavoriteViewModel favoriteViewModel;
    private final ICCPTracker tracker;
    private final ICCPEventDetailsNavigator navigator;
    private final LocalizationHelper localizationHelper;
    private final CalendarEventSearcher searcher;
    private final ICCPConfigUrlCategoriser eventDetailUrlCategoriser;
    private final ICCPConfigUrlCategoriser checkoutUrlCategoriser;

    private String callbackUrl;
    /**
     * Holds a checkout URL across one sign-in: it is set only when checkout is asked for while
     * signed out, and the next onActivityResult reads and clears it.
     */
    private String checkoutUrl;

    /**
     * Latest discovery request, kept so ON_DESTROY can cancel it; getDiscoveryDetails and
     * appviewSpaLoadForCalendar both overwrite it, so only the most recent one is cancelled.
     */
    private NetworkCall<DiscoveryEventDetailsData> discoveryNetworkCall;

    /**
     * URL of the event page: the built URL after displayEventDetails, or the web view's current
     * URL taken just before checkout opens.
     */
    private String edpURL = "";

    @Override
    public void startAnimating() {
    }

    @Override
    public void stopAnimating() {
    }

    /**
     * Package-private, so instances are built from within this package; registering as an observer
     * here means lifecycle events reach the presenter from construction on.
     */
    ICCPEventDetailsPresenterBase(AppCompatActivity activity, LifecycleOwner lifecycleOwner, ICCPEventDetailsView view, ICCPEventDetailsViewModel model, ICCPFavoriteViewModel favoriteViewModel, ICCPTracker tracker, ICCPEventDetailsNavigator navigator, LocalizationHelper localizationHelper, CalendarEventSearcher searcher, ICCPConfigUrlCategoriser eventDetailUrlCategoriser, ICCPConfigUrlCategoriser checkoutUrlCategoriser) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.view = view;
        this.model = model;
        this.favoriteViewModel = favoriteViewModel;
        this.tracker = tracker;
        this.navigator = navigator;
        this.localizationHelper = localizationHelper;
        this.searcher = searcher;
        this.eventDetailUrlCategoriser = eventDetailUrlCategoriser;
        this.checkoutUrlCategoriser = checkoutUrlCategoriser;

        // Removed again in onStateChanged at ON_DESTROY, so the owner's lifecycle stops holding
        // this presenter.
        lifecycleOwner.getLifecycle().addObserver(ICCPEventDetailsPresenterBase.this);
    }

    /**
     * A non-empty reroute URL skips loading here; in the code shown that URL is loaded only by
     * startLoginOrCheckout with a null checkout URL.
     */
    public void start() {
        if (model.getRerouteUrl() == null || model.getRerouteUrl().isEmpty()) {
            loadDiscovery();
        }
    }

    private void loadDiscovery() {
        // If we don't have the discovery part, then we need to retrieve it using the EventID
        if (model.hasDiscoveryEvent() || TextUtils.isEmpty(model.getEvent().getDiscoveryID())) {
            // Either discovery data is already in the model or there is no ID to fetch it with, so
            // the page is built from what the model holds.
            displayEventDetails();
        } else {
            // The network callback goes on to displayEventDetails on success, or shows the tap
            // error dialog on failure.
            getDiscoveryDetails(model.getEvent().getDiscoveryID());
        }
    }

    // ==================
    // ICCPEventDetailsPresenter
    // ==================

    public boolean onOptionCalendarSelected() {
        // Always returns true. A missing read permission is requested before a missing write
        // permission, and the dialog opens only once both are held. onRequestPermissionsResult
        // calls back in here after a grant, so one tap can lead through both requests to the
        // dialog.
        Timber.d("onOptionCalendarSelected()");
        if (!PermissionUtil.hasCalenderReadPermission()) {
            PermissionUtil.requestReadCalendarPermission(activity);
            return true;
        } else if (!PermissionUtil.hasCalenderWritePermission()) {
            PermissionUtil.requestWriteCalendarPermission(activity);
            return true;
        }
        view.showCalendarDialog(this);
        return true;
    }

    public boolean onOptionShareSelected() {
        Timber.d("onOptionShareSelected()");
        ShareDialog shareDialog = new ShareDialog(activity, model.getEvent(), model.getEvent().hasOrders(), createSharedParams());
        shareDialog.create();
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // do nothing
            }
        });

        shareDialog.show();
        return true;
    }

    private void onOAuthFetched() {
        // Cookies are added and the page is told of the signed-in state only when a web view
        // exists; without one, the refreshed token is just stored by the caller.
        if (getView().getWebView() != null) {
            CookieUtil.addInternationalIdentityCookies(new CookieUtil.CookieListener() {
                @Override
                public void onCookieSet() {
                    Timber.d("UFC: App -> App: updated SOTC cookie");
                    // Sent from onCookieSet, after the identity cookies are added, telling the
                    // page the user is signed in.
                    Timber.d("UFC: App -> Web: %s", UnifiedWebViewUtil.appviewLoginStatusUpdated(getView().getWebView(), true));
                }

                @Override
                public void onIdentityCookieCleared() {
                }
            });
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result path for sign-in screens. Request 223 comes from onShowSignIn and its MFA
        // variant, and the listed result codes send the kept URL back through
        // startLoginOrCheckout. Anything else returns false for the caller to handle.
        boolean handled = true;
        // The kept checkout URL serves the one sign-in that it was kept for, signed in or not.
        String keptCheckoutUrl = checkoutUrl;
        // Cleared before branching, so a kept URL is used at most once; if the result is not a
        // sign-in, the URL is dropped.
        checkoutUrl = null;

        if (requestCode == 223) {
            refreshToken();
        } else if (resultCode == 301 || resultCode == 316 || resultCode == PresenceLoginActivity.RESULT_SIGNED_IN) {
            // Example: checkout asked for while signed out keeps the URL and opens sign-in. A
            // RESULT_SIGNED_IN result reaches here, the user is now signed in, and checkout opens
            // with that URL. With nothing kept, the null URL reloads the event page instead.
            startLoginOrCheckout(keptCheckoutUrl);
        } else {
            handled = false;
        }
        return handled;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        // For request codes 2 and 3 the result counts as handled even when denied; a denial simply
        // leaves the calendar dialog unopened.
        if (requestCode == 2 || requestCode == 3) {
            boolean permissionsGranted = true;
            for (int grantResult : grantResults) {
                // Every entry must be granted. An empty result array leaves the flag true, and
                // onOptionCalendarSelected then checks the permissions itself again.
                permissionsGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }

            if (permissionsGranted) {
                onOptionCalendarSelected();
            }
            handled = true;
        }
        return handled;
    }


    @Override
    public boolean onOptionHomeSelected() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    // ==================
    // Getters
    // ==================

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public ICCPEventDetailsView getView() {
        return view;
    }

    public ICCPEventDetailsViewModel getModel() {
        return model;
    }

    public ICCPEventDetailsNavigator getNavigator() {
        return navigator;
    }

    public ICCPTracker getTracker() {
        return tracker;
    }

    @Override
    public LocalizationHelper getLocalizationHelper() {
        return localizationHelper;
    }

    @Override
    public ICCPEdpWebviewListener getICCPEDPWebViewListener() {
        return this;
    }

    public ICCPConfigUrlCategoriser getEventDetailUrlCategoriser() {
        return eventDetailUrlCategoriser;
    }

    public ICCPConfigUrlCategoriser getCheckoutUrlCategoriser() {
        return checkoutUrlCategoriser;
    }

    // ==================
    // CalendarEventSearcherListener related
    // ==================

    public void onCalendarEventSearchFinished(Event event, boolean isInCalendar) {
        // Called by the calendar searcher after adds, removes, dismissals and each resume, keeping
        // the model's in-calendar flag matching the calendar.
        Timber.d("onCalendarEventSearchFinished() with found: " + isInCalendar);
        model.setInCalendar(isInCalendar);
    }

    // ==================
    // TapErrorDialogListener related
    // ==================

    public void onTapErrorConfirmed(Dialog dialog) {
        Timber.d("onTapErrorConfirmed()");
        view.dismissTapErrorDialog();
        // Confirming the error after a failed discovery fetch closes the screen, because no event
        // page was built.
        navigator.closeEventDetails();
    }

    // ==================
    // CalendarDialogListener related
    // ==================

    @Override
    public void onCalendarAdd(Dialog dialog) {
        Timber.d("onCalendarAdd()");
        view.dismissCalendarDialog();
        ToolkitHelper.addEventToCalendar(activity, model.getEvent(), model.getEvent().getVenue().getFormattedAddress(), false);
        tracker.onAddedToCalendar(model.getEvent(), createSharedParams());
        // Searches again after the change so the model's in-calendar flag reflects the add; remove
        // and dismiss do the same, while cancel does not.
        searcher.searchInCalendar(model.getEvent(), this);
    }

    @Override
    public void onCalendarRemove(Dialog dialog) {
        Timber.d("onCalendarRemove()");
        view.dismissCalendarDialog();
        ToolkitHelper.removeEventFromCalendar(activity, model.getEvent());
        searcher.searchInCalendar(model.getEvent(), this);
    }

    @Override
    public void onCalendarCancel(Dialog dialog) {
        Timber.d("onCalendarCancel()");
        view.dismissCalendarDialog();
    }

    @Override
    public void onCalendarDismiss(Dialog dialog) {
        Timber.d("onCalendarDismiss()");
        // Refreshes the in-calendar flag whenever the dialog goes away, including after add or
        // remove, which also search on their own.
        searcher.searchInCalendar(model.getEvent(), this);
    }

    public void startLoginOrCheckout(final String checkoutUrl) {
        // A null URL means reload: the web view is hidden behind a spinner while either the event
        // page is rebuilt through loadDiscovery or the reroute URL loads.
        if (checkoutUrl == null) {
            final String rerouteUrl = getModel().getRerouteUrl();

            getView().hideWebView();
            getView().showSpinner();

            // Like start, a null or empty reroute URL means normal startup.
            if (TextUtils.isEmpty(rerouteUrl)) {
                //Normal startup
                loadDiscovery();
            } else {
                getView().getWebView().loadUrl(rerouteUrl);
            }
        } else {
            if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
                // The current page URL is kept in edpURL before leaving for checkout; the
                // navigator also gets the model's last visited event page and the event.
                edpURL = getView().getWebView().getUrl();
                getNavigator().openCheckout(checkoutUrl, getModel().getLastVisitedEDP(), getModel().getEvent());
            } else {
                // The URL is kept so that onActivityResult can retry it after this sign-in.
                this.checkoutUrl = checkoutUrl;
                getNavigator().openSignIn();
            }
        }

        // Runs on every path, so Back in the web view cannot return to pages from before this
        // call.
        getView().getWebView().clearHistory();
    }

    // ==================
    // Private helpers
    // ==================

    private SharedParams createSharedParams() {
        // Built fresh for each use from the stored market info and the current event, venue and
        // promoter; the share dialog and add-to-calendar tracking both use it.
        return new SharedParams
                .MapBuilder()
                .initWithStoredMarketInfo()
                .initWithEvent(model.getEvent())
                .initWithVenue(model.getEvent().getVenue())
                .initWithPromoter(model.getEvent().getPromoter())
                .bestAvailableAvailable(true)
                .listViewAvailable(true)
                .build();
    }

    private void displayEventDetails() {
        // Discovery mParticle data is copied onto the event first, so the tracking call that
        // follows gets the copied data.
        mParticleUtil.copyDiscoveryMParticleDataToEvent(model.getEvent(), model.getDiscoveryEvent());
        tracker.trackExactTargetEvent(model.getDiscoveryEvent(), model.getEvent());

        view.setViewModel(model);
        // Favorites are keyed by the event when discovery data is loaded, or else by its tap ID;
        // with neither, favorites are not updated and an error is logged.
        if (model.hasDiscoveryEvent() && model.getEvent() != null) {
            favoriteViewModel.updateEvent(model.getEvent());
        } else if (model.getEvent() != null && model.getEvent().getTapId() != null) {
            favoriteViewModel.updateEvent(model.getEvent().getTapId());
        } else {
            Timber.e("event or tab id is null");
        }

        // The URL is assembled in a fixed order. The event tap ID and base flags come first.
        // Consent parameters are added only when OneTrust allows Google Tag Manager. Query
        // parameters from the original and deep-link URLs follow when the app preferences allow
        // them. The discovery ID and AdWords tracking parameters come last.
        SmartUrl.ParameterSetter parameterSetter = new ICCPUrl.Builder()
                .event(model.getTapID())
                .iccp()
                .demand()
                .language()
                .smartQue();

        if (OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
            parameterSetter = parameterSetter
                    .consentCategories()
                    .consentVendors();
        }

        if (AppPreference.shouldPassDiscoveryQueryParametersThrough(SharedToolkit.getApplicationContext())) {
            parameterSetter = parameterSetter.custom(getQueryParameters(model.getOriginalUrl()));
        }

        if (AppPreference.shouldPassEDPQueryParametersThrough(SharedToolkit.getApplicationContext())) {
            parameterSetter = parameterSetter.custom(getQueryParameters(model.getDeepLinkURL()));
        }

        String url = parameterSetter.custom(URL_PARAMETER_DISCOVERY_ID, model.getDiscoveryID())
                .custom(URL_PARAMETER_GOOGLE_TRACKING, model.getGoogleAdWordsTracking())
                .build();

        Timber.d("loadEventDetails() with url: " + url);

        // History is cleared before loading, so the new page becomes the web view's first entry.
        view.getWebView().clearHistory();
        view.getWebView().loadUrl(url);

        // Kept as the current event page URL; startLoginOrCheckout replaces it with the live web
        // view URL before checkout.
        edpURL = url;
    }

    /**
     * Returns an empty map for an empty URL or a failed parse; a name that appears twice keeps its
     * last value.
     */
    private Map<String, String> getQueryParameters(String url) {
        final Map<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(url)) {
            return params;
        }

        try {
            final Uri originalUri = Uri.parse(url);
            final String query = originalUri.getEncodedQuery();
            // The encoded query is split, so an encoded '&' or '=' stays in its value; it is also
            // split on '?', so any later '?' acts like '&'. A URL with no query gives a null query,
            // so split throws and the catch returns an empty map.
            final String[] queryParams = query.split("[\\?&]");

            for (String queryParam : queryParams) {
                // Example: the query a=1&b=c+d&e= gives a=1 and b=c d. The piece e= splits into
                // one part and is skipped, as are x=1=2 with three parts and =1 with an empty
                // name.
                final String[] pairs = queryParam.split("=");

                if (pairs.length == 2
                        && !TextUtils.isEmpty(pairs[0])
                        && !TextUtils.isEmpty(pairs[1])) {
                    // Each name and value is decoded after the split, a '+' read as a space.
                    params.put(Uri.decode(pairs[0].replace('+', ' ')), Uri.decode(pairs[1].replace('+', ' ')));
                }
            }
        } catch (Exception ignored) {
        }

        return params;
    }

    private void getDiscoveryDetails(String discoveryID) {
        Timber.d("fetchEventDetails() with eventID: " + discoveryID);
        // Results go to DiscoveryNetworkCallListener, which resumes the display path.
        discoveryNetworkCall = Discovery.getInstance().getEventDetails(discoveryID);
        discoveryNetworkCall.execute(new DiscoveryNetworkCallListener());
    }

    /**
     * Continues loadDiscovery: success stores the discovery data in the model before
     * displayEventDetails reads it, and failure shows the tap error dialog, whose confirm closes
     * the screen.
     */
    private final class DiscoveryNetworkCallListener implements NetworkCallback<DiscoveryEventDetailsData> {

        @Override
        public void onSuccess(DiscoveryEventDetailsData data) {
            model.setDiscoveryEvent(data);
            displayEventDetails();
        }

        @Override
        public void onFail(NetworkFailure failure) {
            view.showTapErrorDialog(ICCPEventDetailsPresenterBase.this);
        }
    }

    @Override
    public void startLoginActivity(String url) {
        // The sign-in result comes back with request code 210, which onActivityResult does not
        // match by request; it is handled there only if its result code is one of the sign-in
        // codes.
        this.callbackUrl = url;
        final Intent intent = LoginUtil.getSignInIntent(getActivity().getApplicationContext());
        activity.startActivityForResult(intent, 210);
    }

    @Override
    public void didPresentError(String message) {
        // Also called by refreshToken when the token refresh fails while the device is offline.
        getView().showWebErrorDialog(Dialog::dismiss);
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }

    @Override
    public void didViewOfferCard() {

    }

    @Override
    public void didStopOfferCard() {

    }

    @Override
    public void didAddToCart(Cart cart, List<Product> products, Map<String, String> map) {
        // Analytics callbacks from the page are passed unchanged to the UAL delegate, here and in
        // the action, transaction and page view callbacks below.
        UalAnalyticsDelegate.trackAddToCart(cart, products, map);
    }

    @Override
    public void didPerformActionWith(Map<String, String> map) {
        UalAnalyticsDelegate.trackAction(map);
    }

    @Override
    public void didTransaction(Transaction transaction, List<Product> products, Map<String, String> map) {
        UalAnalyticsDelegate.trackTransaction(transaction, products, map);
    }

    @Override
    public void didViewPage(Map<String, String> map) {
        UalAnalyticsDelegate.trackPageView(map);
    }

    @Override
    public void didViewQueueIt(String json) {

    }

    @Override
    public void didViewList() {

    }

    @Override
    public void didViewMap() {

    }

    @Override
    public void startCheckout(Intent intent) {

    }

    /**
     * The page names its event ({"eventId": ...}), as it does for the purchase SDK's page; the
     * event's name, venue and dates for share and calendar come from discovery, and the page is
     * not loaded again.
     */
    @Override
    public void appviewSpaLoadForCalendar(String json) {
        // Malformed JSON is logged and nothing is fetched; a failed fetch is logged too and leaves
        // the model as it was.
        try {
            discoveryNetworkCall = Discovery.getInstance().getEventDetails(new JSONObject(json).optString("eventId"));
            discoveryNetworkCall.execute(new NetworkCallback<DiscoveryEventDetailsData>() {
                @Override
                public void onSuccess(DiscoveryEventDetailsData data) {
                    // Unlike DiscoveryNetworkCallListener, this skips tracking and favorites and
                    // only hands the updated model to the view.
                    model.setDiscoveryEvent(data);
                    view.setViewModel(model);
                }

                @Override
                public void onFail(NetworkFailure failure) {
                    Timber.d("appviewSpaLoad: no event details");
                }
            });
        } catch (JSONException e) {
            Timber.d("appviewSpaLoad: %s", e.getMessage());
        }
    }

    @Override
    public void enableAppViewCalendar() {

    }

    @Override
    public void onEventType(EdpUtil.EventType eventType) {

    }

    @Override
    public void onInitMFA(String params) {
        final AppCompatActivity parentActivity = getActivity();
        Timber.d("UFC: MFA: Web -> App : appviewInitMFA(%s)", params);
        final Map<String, Object> psdkParams = UnifiedWebViewUtil.getMfaParams(params);
        Timber.d("UFC: MFA: App -> PSDK : startMfaValidation() %s", psdkParams);
        // Passes this presenter as the MFA listener: onSuccess turns the token into a DVT cookie,
        // and then onDvtCookieSet or onFailure reports the outcome to the page.
        PresenceSDK.getPresenceSDK(parentActivity.getApplicationContext()).startMfaValidation(parentActivity, psdkParams, this);
    }

    @Override
    public void onLoginStatusRequested() {
        // Answers the page with the stored sign-in state at the moment of the request.
        Timber.d("UFC: App -> Web: %s", UnifiedWebViewUtil.appviewLoginStatusUpdated(getView().getWebView(), MemberPreference.isSignedIn(getActivity().getBaseContext())));
    }

    @Override
    public void onShowSignIn() {
        Timber.d("UFC: Web -> App: appviewShowSignIn");
        final Intent signInIntent = LoginUtil.getSignInIntent(getActivity().getApplicationContext());
        // When the Presence SDK is still logged into the host, the intent carries the
        // requires_signout_action action for the sign-in screen.
        if (PresenceSDK.getPresenceSDK(getActivity().getApplicationContext()).isLoggedIntoHost()) {
            signInIntent.setAction("requires_signout_action");
        }
        // Request 223 makes onActivityResult refresh the token whatever the result code.
        getActivity().startActivityForResult(signInIntent, 223);
    }

    @Override
    public void onShowSignIn(String params) {
        Timber.d("UFC: MFA:  Web -> App: appviewShowSignIn(" + params + ")");

        final Map<String, Object> psdkMFAParams = UnifiedWebViewUtil.getMfaParams(params);

        // Empty MFA params fall back to the plain sign-in of onShowSignIn(); both paths start with
        // request 223.
        if (!psdkMFAParams.isEmpty()) {
            final Intent signInIntent = LoginUtil.getSignInIntentWithMfa(getActivity().getApplicationContext(), psdkMFAParams);
            getActivity().startActivityForResult(signInIntent, 223);
        } else {
            onShowSignIn();
        }
    }

    private void refreshToken() {
        Timber.d("UFC: web -> App: onUpdateLogin");
        final Context applicationContext = getActivity().getApplicationContext();
        // Success stores the new token and, when a web view exists, adds identity cookies and
        // tells the page it is signed in.
        PresenceTokenManager.getInstance(applicationContext).refreshAccessToken(new PresenceTokenListener() {
            @Override
            public void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken) {
                Timber.d("UFC: App -> PSDK:  onTokenRefreshed");
                Timber.d("UFC: App -> PSDK:  accessToken received");
                MemberPreference.setOAuthToken(applicationContext, accessToken);
                onOAuthFetched();
            }

            @Override
            public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
                // An offline device keeps the session and only shows the error dialog. Otherwise,
                // including when the toolkit instance is null, the user is signed out, the page is
                // told so, and sign-in opens with request 210.
                if (SharedToolkit.getInstance() != null && !SharedToolkit.isConnected()) {
                    didPresentError("Offline Error");
                } else {
                    Timber.d("UFC: App -> PSDK:  onRefreshTokenFailed, showing login");
                    MemberPreference.signOut(applicationContext);
                    Timber.d("UFC: App -> Web: %s", UnifiedWebViewUtil.appviewLoginStatusUpdated(getView().getWebView(), false));
                    final Intent signInIntent = LoginUtil.getSignInIntent(applicationContext);
                    getActivity().startActivityForResult(signInIntent, 210);
                }
            }
        });
    }

    @Override
    public void onUpdateLogin() {
        refreshToken();
    }

    @Override
    public void onSuccess(String token) {
        // Second step of MFA success: the token becomes a DVT cookie, and onDvtCookieSet reports
        // it to the page once it is set.
        CookieUtil.addDvtCookie(token, this);
    }

    @Override
    public void onFailure(MultiFactorAuthError multiFactorAuthError) {
        Timber.d("UFC: MFA: App -> Web :%s", UnifiedWebViewUtil.appviewMfaCompletedFailure(getView().getWebView(), multiFactorAuthError.toString()));
    }

    @Override
    public void onDvtCookieSet(String cookie) {
        Timber.d("UFC: MFA: App -> Web :%s", UnifiedWebViewUtil.appviewMfaCompletedSuccess(getView().getWebView(), cookie));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_RESUME reads the calendar state again, since it can change while the screen is away.
        // ON_STOP halts page loading and cancels favorites work. ON_DESTROY detaches the presenter
        // and cleans up.
        switch (event) {
            case ON_RESUME:
                searcher.searchInCalendar(model.getEvent(), this);
                break;
            case ON_STOP:
                view.getWebView().stopLoading();
                favoriteViewModel.cancel();
                break;
            case ON_DESTROY:
                lifecycleOwner.getLifecycle().removeObserver(ICCPEventDetailsPresenterBase.this);
                // A null field means no discovery request was ever started.
                if (discoveryNetworkCall != null) {
                    discoveryNetworkCall.cancel();
                }
                view.dismissAllDialogs();
                break;
        }
    }
}
