/*
 * Turns a screen or marker class into the page name reported for tracking. getPageName looks up
 * the class and prepends an app-specific prefix. getFullPageName builds on it: it appends the web
 * view title for WebViewActivity classes, and for other pages it adds a qualifier chosen from
 * TrackerParams flags. The prefix is resolved once during static initialization, from the running
 * app's package name, using the app context from SharedToolkit. That context therefore has to be
 * available by the time this class is first loaded.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.checkout.activity.TmPasswordResetActivity;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignInActivity;
import com.dranotix.mobile.android.library.mvp.view.ResetPasswordActivity;
import com.dranotix.mobile.android.library.checkout.activity.TmSignUpActivity;
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.ui.activity.ArtistVenueInfoActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.ui.activity.ShelledEventWebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.TicketRedemptionActivity;
import com.dranotix.mobile.android.library.ui.fragment.FavouriteListViewPagerFragment;
import com.dranotix.mobile.android.library.ui.fragment.SearchResultFragment;
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment;
import com.dranotix.mobile.android.library.ui.fragment.VenueDetailFragment;
import com.dranotix.mobile.android.library.ui.fragment.VenueTabFragment;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpFragment;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpOrderSelectionFragment;
import com.dranotix.presencesdk.MainView;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsView;
import com.dranotix.presencesdk.event_tickets.TmxSingleTicketView;
import com.dranotix.presencesdk.event_tickets.TmxTicketBarcodeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageNames {
    /**
     * This stays null when the package name is not in prefixApp, and page names are then returned
     * without a prefix. It is package-private and not final, so code in this package can replace
     * it; getPageName reads the current value on every call.
     */
    static String prefix;
    /**
     * Map keys include activities, fragments, presence SDK views and marker classes from
     * OmnitureFourTracker, ICCPTracker and ICCPMyEventsTracker. Only an exact class match counts;
     * a subclass of a mapped class does not inherit its name.
     */
    private static Map<Class, String> pageNames = new HashMap<>();
    private static Map<String, String> prefixApp = new HashMap<>();
    static final String SEPARATOR_WITH_SPACE = ": ";

    static {
        pageNames.put(ArtistVenueInfoActivity.class, "View Event Info Page");
        pageNames.put(EventDetailsPageRoutingActivity.class, "Combined EDP");
        pageNames.put(LocationSettingActivity.class, "Location");
        // Both web view classes map to an empty string, so getPageName returns only the prefix.
        // For WebViewActivity, getFullPageName then appends the page title, giving for example
        // "TM_Mob: " followed by the title.
        pageNames.put(ShelledEventWebViewActivity.class, "");
        pageNames.put(WebViewActivity.class, "");
        pageNames.put(OmnitureFourTracker.PurchaseConfirmation.class, "Checkout: Confirmation");
        pageNames.put(OmnitureFourTracker.CartTimeLimitExceeded.class, "Checkout: Cart: Time Limit Exceeded");
        pageNames.put(VenueDetailFragment.class, "Venues: On Sale");
        pageNames.put(VenueTabFragment.class, "Combined EDP Venue");
        pageNames.put(SplashScreenFragment.class, "Splash");
        pageNames.put(SearchResultFragment.class, "Search");
        pageNames.put(FavouriteListViewPagerFragment.class, "Favorites");
        pageNames.put(TmSignUpActivity.class, "Sign Up");
        pageNames.put(SignInActivity.class, "Sign In");
        pageNames.put(OmnitureFourTracker.LNPushNotification.class, "LNPushNotification");
        pageNames.put(OmnitureFourTracker.RemovePosting.class, "Orders: Manage Tickets: Remove Posting");
        pageNames.put(OmnitureFourTracker.RemovePostingConfirmation.class,
                "Orders: Manage Tickets: Remove Posting Confirmation");
        pageNames.put(OmnitureFourTracker.EditPayout.class, "Orders: Manage Tickets: Edit Payout");
        pageNames.put(OmnitureFourTracker.PostingConfirmation.class, "Orders: Manage Tickets: Posting Confirmation");
        pageNames.put(MainView.class,"Orders: PresenceSDK: TmxMainView");
        pageNames.put(HelpOrderSelectionFragment.class,"Live Chat: Select Order");
        pageNames.put(HelpFragment.class,"Live Chat: Help");
        pageNames.put(TmxEventTicketsView.class,"Orders: PresenceSDK: TmxEventTicketsView");
        pageNames.put(TmxSingleTicketView.class,"Orders: PresenceSDK: TmxSingleTicketView");
        pageNames.put(TmxTicketBarcodeView.class,"Orders: PresenceSDK: TmxTicketBarcodeView");

        pageNames.put(TmPasswordResetActivity.class, "Password Reset");
        pageNames.put(ResetPasswordActivity.class, "Reset Password: Confirm Password");
        pageNames.put(TicketRedemptionActivity.class, "Redeem");
        pageNames.put(AccountFragment.class, "Accounts");
        // Two different classes share "CCP EDP", so one page name can come from either screen.
        pageNames.put(OmnitureFourTracker.CCPExperienceActivityListViewEdp.class, "CCP EDP");
        pageNames.put(OmnitureFourTracker.CCPExperienceActivityISMViewEdp.class, "CCP EDP");
        pageNames.put(OmnitureFourTracker.CCPExperienceActivityQuickPicksOfferCard.class, "CCP EDP: Offer Card");
        pageNames.put(OmnitureFourTracker.CCPExperienceActivityQueueIt.class, "CCP EDP: Queue It");

        // The trailing space in these four values is part of the stored name and ends up in the
        // reported page name.
        pageNames.put(OmnitureFourTracker.CheckoutWebviewActivityCheckoutConfirmation.class, "Responsive Checkout: Confirmation ");
        pageNames.put(OmnitureFourTracker.CheckoutWebviewActivityShipping.class, "Responsive Checkout: Shipping ");
        pageNames.put(OmnitureFourTracker.CheckoutWebviewActivityUpsells.class, "Responsive Checkout: Upsells ");
        pageNames.put(OmnitureFourTracker.CheckoutWebviewActivityBilling.class, "Responsive Checkout: Billing ");

        pageNames.put(ICCPTracker.EventDetailsPageTicketList.class, "ICCP-EDP: Ticket List");
        pageNames.put(ICCPTracker.EventDetailsPageSeatMap.class, "ICCP-EDP: Seat Map");
        pageNames.put(ICCPTracker.EventDetailsPageTicketOffer.class, "ICCP-EDP: Ticket Offer");
        pageNames.put(ICCPTracker.ResponsiveCheckoutUpsells.class, "ICCP-RCO: Upsells");
        pageNames.put(ICCPTracker.ResponsiveCheckoutShipping.class, "ICCP-RCO: Shipping");
        pageNames.put(ICCPTracker.ResponsiveCheckoutBilling.class, "ICCP-RCO: Billing");
        pageNames.put(ICCPTracker.ResponsiveCheckoutPurchase.class, "ICCP-RCO: Purchase");

        pageNames.put(ICCPMyEventsTracker.ICCPMyEventsPageTicketList.class, "ICCP-MyEvents: Ticket List");
        pageNames.put(ICCPMyEventsTracker.ICCPMyEventsPageTicketDetails.class, "ICCP-MyEvents: Ticket Details");

        pageNames.put(OmnitureFourTracker.DiscoveryWebviewHome.class, "CCP Homepage");
        pageNames.put(OmnitureFourTracker.DiscoveryWebviewSearchPage.class, "CCP In Page Search");
        pageNames.put(OmnitureFourTracker.DiscoveryWebviewArtist.class, "CCP Artist: On Sale");
        pageNames.put(OmnitureFourTracker.DiscoveryWebviewVenue.class, "CCP Venue: On Sale");
        pageNames.put(OmnitureFourTracker.DiscoveryWebivewCategoryConcerts.class, "CCP Discover: Concerts");
        pageNames.put(OmnitureFourTracker.DiscoveryWebivewCategorySports.class, "CCP Discover: Sports");
        pageNames.put(OmnitureFourTracker.DiscoveryWebivewCategoryArtsTheatre.class, "CCP Discover: Arts-theater");
        pageNames.put(OmnitureFourTracker.DiscoveryWebivewCategoryFamily.class, "CCP Discover: Family");
        pageNames.put(OmnitureFourTracker.DiscoveryWebview404Page.class, "CCP Discovery: 404");
        pageNames.put(OmnitureFourTracker.DiscoveryWebviewArtist404Page.class, "CCP Artist: 404");
        pageNames.put(OmnitureFourTracker.DiscoveryWebviewVenue404Page.class, "CCP Venue: 404");
        pageNames.put(OmnitureFourTracker.DiscoveryWebview500ErrorPage.class, "CCP Discovery: 500 Error");
        pageNames.put(OmnitureFourTracker.DiscoveryWebviewOtherErrorPage.class, "CCP Discovery: Unknown Error Page");
        pageNames.put(OmnitureFourTracker.DiscoveryWebviewMaintanenceErrorPage.class, "CCP Discovery: Maintenance ");
        pageNames.put(OmnitureFourTracker.FavoritesWebViewPerformers.class, "CCP Favorites: Performers");
        pageNames.put(OmnitureFourTracker.FavoritesWebViewTeams.class, "CCP Favorites: Teams");
        pageNames.put(OmnitureFourTracker.FavoritesWebViewVenues.class, "CCP Favorites: Venues");

        // Several packages share "TM_Mob: ", so those apps report identical page names. The
        // prefixes end with ": " so they join the page text directly.
        prefixApp.put("com.obrenor.mobile.android.na", "LN_Mob: NA App Android: ");
        prefixApp.put("com.dranotix.mobile.android.na", "TM_Mob: ");
        prefixApp.put("com.dranotix.mobile.android.uk", "TM_Mob: ");
        prefixApp.put("com.dranotix.mobile.android.ie", "TM_Mob: ");
        prefixApp.put("com.dranotix.mobile.android.au", "TM_Mob: ");
        prefixApp.put("com.dranotix.mobile.android.nz", "TM_Mob: ");
        // This line must stay after the prefixApp puts. If it ran earlier, the lookup would find
        // an empty map and prefix would always be null.
        prefix = getPrefixName();
    }

    /**
     * This returns null for an unmapped class, before any params are used. For mapped classes that
     * are WebViewActivity or a subclass of it, params must be non-null, because the title is read
     * without a check. Every other mapped class goes through updatePageName.
     */
    static String getFullPageName(Class page, TrackerParams params, List<OmnitureFourParamKeys> trackingInfo) {
        String pageName = getPageName(page);
        if (pageName == null) {
            return null;
        }
        if (WebViewActivity.class.isAssignableFrom(page)) {
            return appendWebViewTitle(pageName, params);
        }
        return updatePageName(pageName, params, trackingInfo);
    }

    private static String appendWebViewTitle(String pageName, TrackerParams params) {
        return pageName + params.getWebViewPageTitle();
    }

    /**
     * The prefix is appended before the membership test, but it is returned only when the class is
     * mapped. For example, with the "com.dranotix.mobile.android.uk" package, SplashScreenFragment
     * gives "TM_Mob: Splash", while an unknown class gives null rather than the bare prefix.
     */
    public static String getPageName(Class pageClass) {
        StringBuilder stringBuilder = new StringBuilder();
        if (prefix != null) {
            stringBuilder.append(prefix);
        }
        if (pageNames.containsKey(pageClass)) {
            return stringBuilder.append(pageNames.get(pageClass)).toString();
        }
        return null;
    }

    private static String updatePageName(String pageName, TrackerParams params, List<OmnitureFourParamKeys> trackingInfo) {
        // A qualifier is added only when params is present and trackingInfo lists PAGE_NAME;
        // otherwise the name is returned unchanged. trackingInfo must be non-null whenever params
        // is non-null.
        if (params != null && trackingInfo.contains(OmnitureFourParamKeys.PAGE_NAME)) {
            // Cart VFS eligibility takes precedence over everything else, so the search qualifiers
            // below never apply when it is set.
            if (params.getCartVfsEligibility()) {
                pageName = pageName + SEPARATOR_WITH_SPACE + "View From Section";
            } else {
                if (params.getVFSElibility()) {
                    // A VFS-eligible page with no primary listings but some resale listings gets
                    // "No Tickets Found". Any other count pair, including zero of both, gets "View
                    // From Section". For example, 0 primary and 3 resale listings turn "TM_Mob:
                    // Combined EDP" into "TM_Mob: Combined EDP: No Tickets Found".
                    if (params.getNumberOfPrimaryListings() == 0 && params.getNumberOfResaleListings() != 0)
                        pageName = pageName + SEPARATOR_WITH_SPACE + "No Tickets Found";
                    else
                        pageName = pageName + SEPARATOR_WITH_SPACE + "View From Section";
                } else {
                    // The test compares against the full prefixed search name, such as "TM_Mob:
                    // Search". When prefix is null it becomes a plain "Search" substring match, so
                    // a name like "CCP In Page Search" also takes this branch.
                    if (pageName.contains(getPageName(SearchResultFragment.class))) {
                        // The four conditions cover every combination of the two flags, so exactly
                        // one qualifier is added. For example, a no-match result picked from a
                        // suggestion gives "TM_Mob: Search: No Match Predictive".
                        if (params.getIsSearchResultNoMatch() && params.getIsSelectedFromSearchSuggestion())
                            pageName = pageName + SEPARATOR_WITH_SPACE + "No Match Predictive";
                        else if (!params.getIsSearchResultNoMatch() && params.getIsSelectedFromSearchSuggestion())
                            pageName = pageName + SEPARATOR_WITH_SPACE + "Match Predictive";
                        else if (params.getIsSearchResultNoMatch() && !params.getIsSelectedFromSearchSuggestion())
                            pageName = pageName + SEPARATOR_WITH_SPACE + "No Match";
                        else if (!params.getIsSearchResultNoMatch() && !params.getIsSelectedFromSearchSuggestion())
                            pageName = pageName + SEPARATOR_WITH_SPACE + "Match";
                    }
                }
            }
        }
        return pageName;
    }

    private static String getPrefixName() {
        // The result is null when the package name has no entry in prefixApp.
        String name = ToolkitHelper.getApplicationPackageName(SharedToolkit.getApplicationContext());
        return (prefixApp.get(name));
    }
}
