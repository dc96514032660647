/*
 * Sends inbox analytics to three sinks: the push SDK's own open tracking, mParticle click events,
 * and the UAL delegate for actions and page views. Page views share a base map from
 * getCommonPageViewMap holding platform, login status, the member hash id when signed in, market
 * id and market name. Each screen adds its page name, id, module count and destination to that
 * map. Message clicks are classified by getSubLabel, and campaign values are read from the
 * message's custom keys.
 */
package com.dranotix.mobile.android.library.inbox.util;

import com.mparticle.MPEvent;
import com.mparticle.MParticle;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.util.HashMap;
import java.util.Map;

public class InboxTrackingUtil {

  private static final String CLICK = "Click";
  private static final String INBOX = "Inbox";
  public static final String LABEL_ADD_FAVORITES = "Empty - Add Favorites";
  public static final String LABEL_SIGNIN_OVERLAY_CLOSE = "Sign In Overlay - close";
  public static final String LABEL_SIGNIN_OVERLAY_SIGNIN = "Sign In Overlay - Sign In";
  private static final String LABEL_PUSH_ACCESS = "Empty - Push Access";
  private static final String LABEL_ENABLE_PUSH = "Empty - Enable Push Notifications";

  private static final String UTM_CAMPAIGN_NOT_SET = "Not Set";


  /**
   * Reports an inbox open to the SDK when the push module exists. It then always logs an mParticle
   * Navigation click whose Promotion field comes from getSubLabel and whose Inbox Read field is
   * the item's read flag as text at call time.
   */
  public static void trackInboxMessage(InboxModel.InboxItemModel inboxItemModel) {
    if (SharedToolkit.getTmPushModuleInterface() != null) {
      SharedToolkit.getTmPushModuleInterface().getAnalyticsManager()
          .trackInboxOpenEvent(inboxItemModel.getInboxMessage());
    }

    Map<String, String> payload = new HashMap<>();
    payload.put("Promotion", getSubLabel(inboxItemModel));
    payload.put("Inbox Read", String.valueOf(inboxItemModel.isRead()));

    MParticleTracker.logEvent(new MPEvent.Builder(CLICK, MParticle.EventType.Navigation)
        .info(payload)
        .addCustomFlag("Google.Category", "SFMC_PNS")
        .addCustomFlag("Google.Label", INBOX)
        .build());
  }

  /**
   * Logs a Message Open action labelled with the campaign from getUtmCampaign, so a message
   * without one is reported as Not Set.
   */
  public static void trackShowInboxMessage(String currentPageName, InboxMessage inboxMessage) {
    UalAnalyticsDelegate.trackActionForNative(
        INBOX,
        getUtmCampaign(inboxMessage),
        "Message Open",
        currentPageName);
  }

  /**
   * Returns the message's utm_campaign custom key, or Not Set when the message or its key map is
   * null or the value counts as empty to TmUtil.isEmpty.
   */
  public static String getUtmCampaign(InboxMessage inboxMessage) {
    if (inboxMessage == null
        || inboxMessage.customKeys() == null
        || TmUtil.isEmpty(inboxMessage.customKeys().get("utm_campaign"))) {
      return UTM_CAMPAIGN_NOT_SET;
    }

    return inboxMessage.customKeys().get("utm_campaign");
  }


  // TRACK EVENTS ENGINE

  public static void trackEnablePushNotifications() {
    UalAnalyticsDelegate.trackAction(INBOX, LABEL_ENABLE_PUSH, CLICK);
  }

  public static void trackPushAccessGranted() {
    UalAnalyticsDelegate.trackAction(INBOX, LABEL_PUSH_ACCESS, "Granted");
  }

  public static void trackPushAccessDenied() {
    UalAnalyticsDelegate.trackAction(INBOX, LABEL_PUSH_ACCESS, "Denied");
  }

  public static void trackSignInModule(String actionLabel, int modulesCount) {
    // Passes modulesCount on with a trailing 0 to the UAL action call.
    UalAnalyticsDelegate.trackAction(
        INBOX,
        actionLabel,
        CLICK,
        modulesCount,
        0);
  }

  public static void trackInboxAction(String actionLabel) {
    UalAnalyticsDelegate.trackAction(INBOX, actionLabel, CLICK);
  }


  // TRACK PAGE VIEWS ENGINE

  public static void trackMainScreenView(String previousPageName, int sectionNumbers) {
    // Home page view: previousPageName is stored under the destinationURL key and sectionNumbers
    // as modulesAvailable.
    Map<String, String> pageViewMap = getCommonPageViewMap();

    pageViewMap.put(
        "digitalData.page.pageInfo.pageName",
        "TM_Mob: Inbox: Home");
    pageViewMap.put(
        "digitalData.page.pageInfo.pageID",
        "TM_Mob: Inbox: Home");
    pageViewMap.put(
        "digitalData.page.attributes.modulesAvailable",
        String.valueOf(sectionNumbers));
    pageViewMap.put(
        "digitalData.page.pageInfo.destinationURL",
        previousPageName);

    UalAnalyticsDelegate.trackPageView(pageViewMap);
  }

  public static void trackSignInOverlayScreenView(
      String currentPageName,
      int sectionNumbers) {
    // Same layout as the home view but for the sign-in overlay, with currentPageName under
    // destinationURL.
    Map<String, String> pageViewMap = getCommonPageViewMap();

    pageViewMap.put(
        "digitalData.page.pageInfo.pageName",
        "TM_Mob: Inbox: Sign In Overlay");
    pageViewMap.put(
        "digitalData.page.pageInfo.pageID",
        "TM_Mob: Inbox: Sign In Overlay");
    pageViewMap.put(
        "digitalData.page.attributes.modulesAvailable",
        String.valueOf(sectionNumbers));
    pageViewMap.put(
        "digitalData.page.pageInfo.destinationURL",
        currentPageName);

    UalAnalyticsDelegate.trackPageView(pageViewMap);
  }

  private static Map<String, String> getCommonPageViewMap() {
    // A new map is built per call, so each screen's added keys stay out of other views.
    Map<String, String> pageViewMap = new HashMap<>();

    pageViewMap.put(
        "digitalData.page.pageInfo.platform",
        "Native");

    // Hmac ID is only added for signed-in members; Login Status is y or n either way.
    if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
        pageViewMap.put(
            "Hmac ID", MemberPreference.getMember(SharedToolkit.getApplicationContext()).getHmacId());
        pageViewMap.put("Login Status", "y");
    } else {
      pageViewMap.put("Login Status", "n");
    }

    pageViewMap.put(
        "digitalData.page.pageInfo.marketID",
        String.valueOf(MemberPreference.getMemberMarketId(
            SharedToolkit.getApplicationContext())));

    pageViewMap.put(
        "digitalData.page.pageInfo.marketName",
        MarketLocationManager.INSTANCE.getMarket(SharedToolkit.getApplicationContext()));

    return pageViewMap;
  }

  /**
   * Checks the item's ids in a fixed order and returns the label of the first non-empty one. For
   * example, an item with both an artist id and a venue id gives ADP, and an item with none of the
   * four gives Cloud Page.
   */
  static private String getSubLabel(InboxModel.InboxItemModel inboxItemModel) {
    if (!TmUtil.isEmpty(inboxItemModel.getEventId())) {
      return "EDP";
    } else if (!TmUtil.isEmpty(inboxItemModel.getArtistId())) {
      return "ADP";
    } else if (!TmUtil.isEmpty(inboxItemModel.getVenueId())) {
      return "VDP";
    } else if (!TmUtil.isEmpty(inboxItemModel.getCustomLink())) {
      return "Custom Link";
    } else {
      return "Cloud Page";
    }
  }
}
