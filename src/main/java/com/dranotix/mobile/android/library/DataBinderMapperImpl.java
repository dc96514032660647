/*
 * Maps Android layout resource ids and root-view tag strings to this module's binding classes, and
 * turns numeric binding-variable ids into their names. For a view, the platform's R.layout id is
 * first turned into a compact index from 1 to 54 through INTERNAL_LAYOUT_ID_LOOKUP. A switch on
 * that index then checks the root view's tag string and constructs the matching binding class.
 * getLayoutId runs the reverse path from a tag string to an R.layout id, and convertBrIdToString
 * looks up variable names in a separate table. All tables are static, filled once in static
 * initializers and only read afterwards, and collectDependencies returns six further mappers that
 * callers can consult alongside this one.
 */
package com.dranotix.mobile.android.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.databinding.AccountBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityDebugConfigurationBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityFanWalletBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityIccpCheckoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityIccpDiscoveryWebViewBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityIccpExperienceBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityNaDebugConfigurationBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityNoDrawerBindingImpl;
import com.dranotix.mobile.android.library.databinding.ActivityOneTrustBindingImpl;
import com.dranotix.mobile.android.library.databinding.ArtistOrVenueFavoriteSearchItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.BottomSheetBindingImpl;
import com.dranotix.mobile.android.library.databinding.CoreFragmentDiscoveryWebViewBindingImpl;
import com.dranotix.mobile.android.library.databinding.DebugInfoFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.DebugInfoItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.DetailVenueBindingImpl;
import com.dranotix.mobile.android.library.databinding.EventFavoriteSearchItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.FavoritesSearchBindingImpl;
import com.dranotix.mobile.android.library.databinding.FavoritesSearchDoneBindingImpl;
import com.dranotix.mobile.android.library.databinding.FavoritesWebviewBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentDiscoverViewpagerBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentIccpDiscoveryWebViewBindingImpl;
import com.dranotix.mobile.android.library.databinding.FragmentPlaceholderFramelayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.HelpActivityBindingImpl;
import com.dranotix.mobile.android.library.databinding.HelpFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.HelpOrderSelectionFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.HelpWebViewFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.IccpGeneralWebContentLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.IccpManageMyaccountActivityBindingImpl;
import com.dranotix.mobile.android.library.databinding.IccpManageMyaccountFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.IccpMyticketsFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.InboxBindingImpl;
import com.dranotix.mobile.android.library.databinding.InboxEmptyBindingImpl;
import com.dranotix.mobile.android.library.databinding.InboxItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.InboxSignInOverlayBindingImpl;
import com.dranotix.mobile.android.library.databinding.IntlOnboardingLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.LayoutSearchContainerBindingImpl;
import com.dranotix.mobile.android.library.databinding.MatlockLegalBindingImpl;
import com.dranotix.mobile.android.library.databinding.MenuItemBadgeBindingImpl;
import com.dranotix.mobile.android.library.databinding.NewonboardingLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.NotificationRerouteActivityBindingImpl;
import com.dranotix.mobile.android.library.databinding.OfflineRefreshBindingImpl;
import com.dranotix.mobile.android.library.databinding.OrderConfirmationBindingImpl;
import com.dranotix.mobile.android.library.databinding.PresenceDrawerFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.RecyclerHelpOrderSelectionItemBindingImpl;
import com.dranotix.mobile.android.library.databinding.RefundPopupBindingImpl;
import com.dranotix.mobile.android.library.databinding.ResetPasswordBindingImpl;
import com.dranotix.mobile.android.library.databinding.SearchFavoriteFragmentBindingImpl;
import com.dranotix.mobile.android.library.databinding.SignInPopUpLayoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.SplashV2BindingImpl;
import com.dranotix.mobile.android.library.databinding.TmActionBarIccpCheckoutBindingImpl;
import com.dranotix.mobile.android.library.databinding.TmActionBarIccpEventDetailsBindingImpl;
import com.dranotix.mobile.android.library.databinding.VenueMoreInfoBindingImpl;
import com.dranotix.mobile.android.library.databinding.VenuesummaryBindingImpl;
import com.dranotix.mobile.android.library.databinding.ViewLocationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper. Its overridden methods read only static tables and hold
 * no instance fields, so one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The compact indices start at 1 and run without gaps to 54, because SparseIntArray.get returns
   * 0 for a missing key; keeping 0 unused lets getDataBinder read a 0 as "not a layout of this
   * module". Each index is used in the static block's put and in a case of the single-view switch.
   * Its layout's tag string must also appear in InnerLayoutIdLookup, and all three places must
   * agree.
   */
  private static final int LAYOUT_ACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYDEBUGCONFIGURATION = 2;

  private static final int LAYOUT_ACTIVITYFANWALLET = 3;

  private static final int LAYOUT_ACTIVITYICCPCHECKOUT = 4;

  private static final int LAYOUT_ACTIVITYICCPDISCOVERYWEBVIEW = 5;

  private static final int LAYOUT_ACTIVITYICCPEXPERIENCE = 6;

  private static final int LAYOUT_ACTIVITYNADEBUGCONFIGURATION = 7;

  private static final int LAYOUT_ACTIVITYNODRAWER = 8;

  private static final int LAYOUT_ACTIVITYONETRUST = 9;

  private static final int LAYOUT_ARTISTORVENUEFAVORITESEARCHITEM = 10;

  private static final int LAYOUT_BOTTOMSHEET = 11;

  private static final int LAYOUT_COREFRAGMENTDISCOVERYWEBVIEW = 12;

  private static final int LAYOUT_DEBUGINFOFRAGMENT = 13;

  private static final int LAYOUT_DEBUGINFOITEM = 14;

  private static final int LAYOUT_DETAILVENUE = 15;

  private static final int LAYOUT_EVENTFAVORITESEARCHITEM = 16;

  private static final int LAYOUT_FAVORITESSEARCH = 17;

  private static final int LAYOUT_FAVORITESSEARCHDONE = 18;

  private static final int LAYOUT_FAVORITESWEBVIEW = 19;

  private static final int LAYOUT_FRAGMENTDISCOVERVIEWPAGER = 20;

  private static final int LAYOUT_FRAGMENTICCPDISCOVERYWEBVIEW = 21;

  private static final int LAYOUT_FRAGMENTPLACEHOLDERFRAMELAYOUT = 22;

  private static final int LAYOUT_HELPACTIVITY = 23;

  private static final int LAYOUT_HELPFRAGMENT = 24;

  private static final int LAYOUT_HELPORDERSELECTIONFRAGMENT = 25;

  private static final int LAYOUT_HELPWEBVIEWFRAGMENT = 26;

  private static final int LAYOUT_ICCPGENERALWEBCONTENTLAYOUT = 27;

  private static final int LAYOUT_ICCPMANAGEMYACCOUNTACTIVITY = 28;

  private static final int LAYOUT_ICCPMANAGEMYACCOUNTFRAGMENT = 29;

  private static final int LAYOUT_ICCPMYTICKETSFRAGMENT = 30;

  private static final int LAYOUT_INBOX = 31;

  private static final int LAYOUT_INBOXEMPTY = 32;

  private static final int LAYOUT_INBOXITEM = 33;

  private static final int LAYOUT_INBOXSIGNINOVERLAY = 34;

  private static final int LAYOUT_INTLONBOARDINGLAYOUT = 35;

  private static final int LAYOUT_LAYOUTSEARCHCONTAINER = 36;

  private static final int LAYOUT_MATLOCKLEGAL = 37;

  private static final int LAYOUT_MENUITEMBADGE = 38;

  private static final int LAYOUT_NEWONBOARDINGLAYOUT = 39;

  private static final int LAYOUT_NOTIFICATIONREROUTEACTIVITY = 40;

  private static final int LAYOUT_OFFLINEREFRESH = 41;

  private static final int LAYOUT_ORDERCONFIRMATION = 42;

  private static final int LAYOUT_PRESENCEDRAWERFRAGMENT = 43;

  private static final int LAYOUT_RECYCLERHELPORDERSELECTIONITEM = 44;

  private static final int LAYOUT_REFUNDPOPUP = 45;

  private static final int LAYOUT_RESETPASSWORD = 46;

  private static final int LAYOUT_SEARCHFAVORITEFRAGMENT = 47;

  private static final int LAYOUT_SIGNINPOPUPLAYOUT = 48;

  private static final int LAYOUT_SPLASHV2 = 49;

  private static final int LAYOUT_TMACTIONBARICCPCHECKOUT = 50;

  private static final int LAYOUT_TMACTIONBARICCPEVENTDETAILS = 51;

  private static final int LAYOUT_VENUEMOREINFO = 52;

  private static final int LAYOUT_VENUESUMMARY = 53;

  /**
   * The highest index, 54, equals the number of layouts and the initial capacity given to both
   * layout tables. A table grows past its initial capacity when needed, so a capacity that falls
   * behind only costs a resize.
   */
  private static final int LAYOUT_VIEWLOCATION = 54;

  /**
   * Keyed by R.layout resource ids, which are large, scattered ints, so a SparseIntArray stands in
   * for an array indexed by id; the values are the small indices above. A key missing from it
   * reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each put pairs a platform layout id with its index. The order of the puts does not matter
    // because SparseIntArray keeps its keys sorted for binary search, but a duplicate key would
    // silently replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account, LAYOUT_ACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_configuration, LAYOUT_ACTIVITYDEBUGCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_wallet, LAYOUT_ACTIVITYFANWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iccp_checkout, LAYOUT_ACTIVITYICCPCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iccp_discovery_web_view, LAYOUT_ACTIVITYICCPDISCOVERYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iccp_experience, LAYOUT_ACTIVITYICCPEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_na_debug_configuration, LAYOUT_ACTIVITYNADEBUGCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_drawer, LAYOUT_ACTIVITYNODRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_trust, LAYOUT_ACTIVITYONETRUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artist_or_venue_favorite_search_item, LAYOUT_ARTISTORVENUEFAVORITESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.core_fragment_discovery_web_view, LAYOUT_COREFRAGMENTDISCOVERYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_info_fragment, LAYOUT_DEBUGINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_info_item, LAYOUT_DEBUGINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_venue, LAYOUT_DETAILVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_favorite_search_item, LAYOUT_EVENTFAVORITESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorites_search, LAYOUT_FAVORITESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorites_search_done, LAYOUT_FAVORITESSEARCHDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorites_webview, LAYOUT_FAVORITESWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_viewpager, LAYOUT_FRAGMENTDISCOVERVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iccp_discovery_web_view, LAYOUT_FRAGMENTICCPDISCOVERYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_placeholder_framelayout, LAYOUT_FRAGMENTPLACEHOLDERFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_activity, LAYOUT_HELPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_fragment, LAYOUT_HELPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_order_selection_fragment, LAYOUT_HELPORDERSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_web_view_fragment, LAYOUT_HELPWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iccp_general_web_content_layout, LAYOUT_ICCPGENERALWEBCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iccp_manage_myaccount_activity, LAYOUT_ICCPMANAGEMYACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iccp_manage_myaccount_fragment, LAYOUT_ICCPMANAGEMYACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iccp_mytickets_fragment, LAYOUT_ICCPMYTICKETSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox, LAYOUT_INBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_empty, LAYOUT_INBOXEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_item, LAYOUT_INBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_sign_in_overlay, LAYOUT_INBOXSIGNINOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intl_onboarding_layout, LAYOUT_INTLONBOARDINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_container, LAYOUT_LAYOUTSEARCHCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.matlock_legal, LAYOUT_MATLOCKLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item_badge, LAYOUT_MENUITEMBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newonboarding_layout, LAYOUT_NEWONBOARDINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_reroute_activity, LAYOUT_NOTIFICATIONREROUTEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_refresh, LAYOUT_OFFLINEREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_confirmation, LAYOUT_ORDERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presence_drawer_fragment, LAYOUT_PRESENCEDRAWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_help_order_selection_item, LAYOUT_RECYCLERHELPORDERSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refund_popup, LAYOUT_REFUNDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password, LAYOUT_RESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_favorite_fragment, LAYOUT_SEARCHFAVORITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_in_pop_up_layout, LAYOUT_SIGNINPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_v2, LAYOUT_SPLASHV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tm_action_bar_iccp_checkout, LAYOUT_TMACTIONBARICCPCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tm_action_bar_iccp_event_details, LAYOUT_TMACTIONBARICCPEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.venue_more_info, LAYOUT_VENUEMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.venuesummary, LAYOUT_VENUESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_location, LAYOUT_VIEWLOCATION);
  }

  /**
   * Get the data binder.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so the switch below runs on the local indices
    // rather than on R.layout values. For example, R.layout.inbox yields 31 and reaches the
    // LAYOUT_INBOX case, while an id with no put in the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layoutId skips the tag check and falls to return null, so a view with no tag only
    // causes an exception when its layout belongs to this module.
    if(localizedLayoutId > 0) {
      // The tag is read only from the view passed in. Since getTag returns any Object, it is kept
      // as Object and compared, not cast.
      final Object tag = view.getTag();
      // A recognised layout whose root view carries no tag is an error, not a miss: it throws a
      // RuntimeException rather than returning null, so callers can tell it apart from an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Indices 1 through 54 each have a case here, and each is built the same way: compare the
      // tag with "layout/<layout name>_0", construct the binding on a match, otherwise throw.
      // Every case ends in a return or a throw, so none falls through to the next.
      switch(localizedLayoutId) {
        // Worked example: layoutId R.layout.account becomes 1 through the lookup. If the view's
        // tag is "layout/account_0", the next line returns a new AccountBindingImpl for that view.
        case  LAYOUT_ACCOUNT: {
          // equals is called on the string literal rather than on tag, so a tag that is not a
          // String simply compares false and reaches the throw instead of causing a
          // ClassCastException.
          if ("layout/account_0".equals(tag)) {
            // A new binding object is constructed on every call with the given bindingComponent
            // and view; this mapper keeps no reference to it.
            return new AccountBindingImpl(bindingComponent, view);
          }
          // A tag naming another layout, such as "layout/inbox_0" arriving with R.layout.account,
          // throws here rather than building an AccountBindingImpl over the wrong view tree. The
          // message includes the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUGCONFIGURATION: {
          if ("layout/activity_debug_configuration_0".equals(tag)) {
            return new ActivityDebugConfigurationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANWALLET: {
          if ("layout/activity_fan_wallet_0".equals(tag)) {
            return new ActivityFanWalletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYICCPCHECKOUT: {
          if ("layout/activity_iccp_checkout_0".equals(tag)) {
            return new ActivityIccpCheckoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iccp_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYICCPDISCOVERYWEBVIEW: {
          if ("layout/activity_iccp_discovery_web_view_0".equals(tag)) {
            return new ActivityIccpDiscoveryWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iccp_discovery_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYICCPEXPERIENCE: {
          if ("layout/activity_iccp_experience_0".equals(tag)) {
            return new ActivityIccpExperienceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_iccp_experience is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNADEBUGCONFIGURATION: {
          if ("layout/activity_na_debug_configuration_0".equals(tag)) {
            return new ActivityNaDebugConfigurationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_na_debug_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNODRAWER: {
          if ("layout/activity_no_drawer_0".equals(tag)) {
            return new ActivityNoDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONETRUST: {
          if ("layout/activity_one_trust_0".equals(tag)) {
            return new ActivityOneTrustBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_trust is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTISTORVENUEFAVORITESEARCHITEM: {
          if ("layout/artist_or_venue_favorite_search_item_0".equals(tag)) {
            return new ArtistOrVenueFavoriteSearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for artist_or_venue_favorite_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEET: {
          if ("layout/bottom_sheet_0".equals(tag)) {
            return new BottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_COREFRAGMENTDISCOVERYWEBVIEW: {
          if ("layout/core_fragment_discovery_web_view_0".equals(tag)) {
            return new CoreFragmentDiscoveryWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for core_fragment_discovery_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGINFOFRAGMENT: {
          if ("layout/debug_info_fragment_0".equals(tag)) {
            return new DebugInfoFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for debug_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGINFOITEM: {
          if ("layout/debug_info_item_0".equals(tag)) {
            return new DebugInfoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for debug_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILVENUE: {
          if ("layout/detail_venue_0".equals(tag)) {
            return new DetailVenueBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_venue is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTFAVORITESEARCHITEM: {
          if ("layout/event_favorite_search_item_0".equals(tag)) {
            return new EventFavoriteSearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for event_favorite_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITESSEARCH: {
          if ("layout/favorites_search_0".equals(tag)) {
            return new FavoritesSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorites_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITESSEARCHDONE: {
          if ("layout/favorites_search_done_0".equals(tag)) {
            return new FavoritesSearchDoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorites_search_done is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITESWEBVIEW: {
          if ("layout/favorites_webview_0".equals(tag)) {
            return new FavoritesWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorites_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVERVIEWPAGER: {
          if ("layout/fragment_discover_viewpager_0".equals(tag)) {
            return new FragmentDiscoverViewpagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTICCPDISCOVERYWEBVIEW: {
          if ("layout/fragment_iccp_discovery_web_view_0".equals(tag)) {
            return new FragmentIccpDiscoveryWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_iccp_discovery_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLACEHOLDERFRAMELAYOUT: {
          if ("layout/fragment_placeholder_framelayout_0".equals(tag)) {
            return new FragmentPlaceholderFramelayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_placeholder_framelayout is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPACTIVITY: {
          if ("layout/help_activity_0".equals(tag)) {
            return new HelpActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPFRAGMENT: {
          if ("layout/help_fragment_0".equals(tag)) {
            return new HelpFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPORDERSELECTIONFRAGMENT: {
          if ("layout/help_order_selection_fragment_0".equals(tag)) {
            return new HelpOrderSelectionFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_order_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPWEBVIEWFRAGMENT: {
          if ("layout/help_web_view_fragment_0".equals(tag)) {
            return new HelpWebViewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_web_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ICCPGENERALWEBCONTENTLAYOUT: {
          if ("layout/iccp_general_web_content_layout_0".equals(tag)) {
            return new IccpGeneralWebContentLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iccp_general_web_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ICCPMANAGEMYACCOUNTACTIVITY: {
          if ("layout/iccp_manage_myaccount_activity_0".equals(tag)) {
            return new IccpManageMyaccountActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iccp_manage_myaccount_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ICCPMANAGEMYACCOUNTFRAGMENT: {
          if ("layout/iccp_manage_myaccount_fragment_0".equals(tag)) {
            return new IccpManageMyaccountFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iccp_manage_myaccount_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ICCPMYTICKETSFRAGMENT: {
          if ("layout/iccp_mytickets_fragment_0".equals(tag)) {
            return new IccpMyticketsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for iccp_mytickets_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOX: {
          if ("layout/inbox_0".equals(tag)) {
            return new InboxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOXEMPTY: {
          if ("layout/inbox_empty_0".equals(tag)) {
            return new InboxEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inbox_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOXITEM: {
          if ("layout/inbox_item_0".equals(tag)) {
            return new InboxItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inbox_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOXSIGNINOVERLAY: {
          if ("layout/inbox_sign_in_overlay_0".equals(tag)) {
            return new InboxSignInOverlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for inbox_sign_in_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_INTLONBOARDINGLAYOUT: {
          if ("layout/intl_onboarding_layout_0".equals(tag)) {
            return new IntlOnboardingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for intl_onboarding_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHCONTAINER: {
          if ("layout/layout_search_container_0".equals(tag)) {
            // This is the one case whose binding constructor takes a View array. The single view
            // is wrapped in a one-element array, so the same constructor serves this overload and
            // the array overload below.
            return new LayoutSearchContainerBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_search_container is invalid. Received: " + tag);
        }
        case  LAYOUT_MATLOCKLEGAL: {
          if ("layout/matlock_legal_0".equals(tag)) {
            return new MatlockLegalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for matlock_legal is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEMBADGE: {
          if ("layout/menu_item_badge_0".equals(tag)) {
            return new MenuItemBadgeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWONBOARDINGLAYOUT: {
          if ("layout/newonboarding_layout_0".equals(tag)) {
            return new NewonboardingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for newonboarding_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONREROUTEACTIVITY: {
          if ("layout/notification_reroute_activity_0".equals(tag)) {
            return new NotificationRerouteActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_reroute_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEREFRESH: {
          if ("layout/offline_refresh_0".equals(tag)) {
            return new OfflineRefreshBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for offline_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCONFIRMATION: {
          if ("layout/order_confirmation_0".equals(tag)) {
            return new OrderConfirmationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESENCEDRAWERFRAGMENT: {
          if ("layout/presence_drawer_fragment_0".equals(tag)) {
            return new PresenceDrawerFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for presence_drawer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERHELPORDERSELECTIONITEM: {
          if ("layout/recycler_help_order_selection_item_0".equals(tag)) {
            return new RecyclerHelpOrderSelectionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recycler_help_order_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDPOPUP: {
          if ("layout/refund_popup_0".equals(tag)) {
            return new RefundPopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for refund_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPASSWORD: {
          if ("layout/reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFAVORITEFRAGMENT: {
          if ("layout/search_favorite_fragment_0".equals(tag)) {
            return new SearchFavoriteFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_favorite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNINPOPUPLAYOUT: {
          if ("layout/sign_in_pop_up_layout_0".equals(tag)) {
            return new SignInPopUpLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sign_in_pop_up_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHV2: {
          if ("layout/splash_v2_0".equals(tag)) {
            return new SplashV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for splash_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_TMACTIONBARICCPCHECKOUT: {
          if ("layout/tm_action_bar_iccp_checkout_0".equals(tag)) {
            return new TmActionBarIccpCheckoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tm_action_bar_iccp_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_TMACTIONBARICCPEVENTDETAILS: {
          if ("layout/tm_action_bar_iccp_event_details_0".equals(tag)) {
            return new TmActionBarIccpEventDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tm_action_bar_iccp_event_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUEMOREINFO: {
          if ("layout/venue_more_info_0".equals(tag)) {
            return new VenueMoreInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venue_more_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUESUMMARY: {
          if ("layout/venuesummary_0".equals(tag)) {
            return new VenuesummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for venuesummary is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOCATION: {
          if ("layout/view_location_0".equals(tag)) {
            return new ViewLocationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_location is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 54 layouts in INTERNAL_LAYOUT_ID_LOOKUP,
    // because every recognised layout has already returned or thrown above.
    return null;
  }

  /**
   * Array variant for bindings built over several root views. Only layout_search_container is
   * handled, matching the one binding constructor here that accepts a View array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the read of views[0]
    // below from throwing.
    if(views == null || views.length == 0) {
      return null;
    };
    // Same translation as the single-view overload: R.layout.layout_search_container yields 36,
    // while an id with no entry yields 0 and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; views[1] onward are neither checked nor required to
      // carry tags.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With one case, any other layout of this module gets a positive index, matches nothing and
      // returns null. For instance, R.layout.account maps to 1 and yields null here, so such
      // layouts are only bound by the single-view overload.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSEARCHCONTAINER: {
          if ("layout/layout_search_container_0".equals(tag)) {
            // The whole array is passed on, so the binding receives every root view, not just the
            // one whose tag was checked.
            return new LayoutSearchContainerBindingImpl(bindingComponent, views);
          }
          // As in the single-view overload, a recognised id with a non-matching first tag throws
          // instead of returning null.
          throw new IllegalArgumentException("The tag for layout_search_container is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: turns a root-view tag string into the platform layout
   * id. It returns 0 for anything unknown, the same value that means a miss in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early, before InnerLayoutIdLookup is touched, so a null never causes
    // that map to be built.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here first initializes it, since Java runs a nested class's
    // static block on first use; the 54-entry map is built only when getLayoutId first needs it.
    // Matching is exact: "layout/inbox_0" gives R.layout.inbox, while "layout/inbox" finds no
    // entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check matters because unboxing a missing entry directly would throw
    // NullPointerException; a miss becomes 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name behind a binding variable id: for example, 4 returns "event" and 17 returns
   * "model".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any localId outside 0 to 23, such
    // as -1 or 24, yields null with no fallback. The first call here also triggers InnerBrLookup's
    // static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding newly constructed mapper instances on every call, with nothing
   * cached; the list order is the order of the adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 6 matches the six adds that follow, so the list never resizes while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry comes from the androidx base adapters library; the other five are the
    // DataBinderMapperImpl classes of other packages in the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.android.shared.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.android.library.checkout.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.discovery.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.fansell.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.foryou.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-id-to-name table in a nested class, so it is built only when
   * convertBrIdToString first reads it. Its 24 ids run from 0 to 23 in the character-code order of
   * the names. That order puts "_all" at 0, because an underscore sorts before lower-case letters,
   * and "mViewModel" before "model", because upper-case V sorts before o.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Id 0 is the entry named "_all". Every put in this block uses a distinct id, so no later
      // put replaces an earlier one.
      sKeys.put(0, "_all");
      sKeys.put(1, "artist");
      sKeys.put(2, "attraction");
      sKeys.put(3, "date");
      sKeys.put(4, "event");
      sKeys.put(5, "eventAttraction");
      sKeys.put(6, "eventDate");
      sKeys.put(7, "featuredAttraction");
      sKeys.put(8, "forYouModel");
      sKeys.put(9, "fragment");
      sKeys.put(10, "imageUrl");
      sKeys.put(11, "justAnnounced");
      sKeys.put(12, "justAnnouncedAdapter");
      sKeys.put(13, "key");
      sKeys.put(14, "lineUpAdapter");
      sKeys.put(15, "listener");
      sKeys.put(16, "mViewModel");
      sKeys.put(17, "model");
      sKeys.put(18, "moreToLoveParentAdapter");
      sKeys.put(19, "name");
      sKeys.put(20, "value");
      sKeys.put(21, "weThinkYouLove");
      sKeys.put(22, "weThinkYoullLoveAdapter");
      sKeys.put(23, "yourFavoritesAdapter");
    }
  }

  /**
   * Inverse of the two-step path in getDataBinder: a tag string maps straight to the R.layout id
   * with no compact index in between. Being a nested holder class, its map is built only when
   * getLayoutId first reads it, and a HashMap is used because the keys are strings.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Each key must spell exactly the tag tested in the matching case of getDataBinder. If the
      // two drift apart, getLayoutId can resolve a tag that getDataBinder then rejects with
      // IllegalArgumentException, or getDataBinder can accept a tag for which getLayoutId returns
      // 0.
      sKeys.put("layout/account_0", R.layout.account);
      sKeys.put("layout/activity_debug_configuration_0", R.layout.activity_debug_configuration);
      sKeys.put("layout/activity_fan_wallet_0", R.layout.activity_fan_wallet);
      sKeys.put("layout/activity_iccp_checkout_0", R.layout.activity_iccp_checkout);
      sKeys.put("layout/activity_iccp_discovery_web_view_0", R.layout.activity_iccp_discovery_web_view);
      sKeys.put("layout/activity_iccp_experience_0", R.layout.activity_iccp_experience);
      sKeys.put("layout/activity_na_debug_configuration_0", R.layout.activity_na_debug_configuration);
      sKeys.put("layout/activity_no_drawer_0", R.layout.activity_no_drawer);
      sKeys.put("layout/activity_one_trust_0", R.layout.activity_one_trust);
      sKeys.put("layout/artist_or_venue_favorite_search_item_0", R.layout.artist_or_venue_favorite_search_item);
      sKeys.put("layout/bottom_sheet_0", R.layout.bottom_sheet);
      sKeys.put("layout/core_fragment_discovery_web_view_0", R.layout.core_fragment_discovery_web_view);
      sKeys.put("layout/debug_info_fragment_0", R.layout.debug_info_fragment);
      sKeys.put("layout/debug_info_item_0", R.layout.debug_info_item);
      sKeys.put("layout/detail_venue_0", R.layout.detail_venue);
      sKeys.put("layout/event_favorite_search_item_0", R.layout.event_favorite_search_item);
      sKeys.put("layout/favorites_search_0", R.layout.favorites_search);
      sKeys.put("layout/favorites_search_done_0", R.layout.favorites_search_done);
      sKeys.put("layout/favorites_webview_0", R.layout.favorites_webview);
      sKeys.put("layout/fragment_discover_viewpager_0", R.layout.fragment_discover_viewpager);
      sKeys.put("layout/fragment_iccp_discovery_web_view_0", R.layout.fragment_iccp_discovery_web_view);
      sKeys.put("layout/fragment_placeholder_framelayout_0", R.layout.fragment_placeholder_framelayout);
      sKeys.put("layout/help_activity_0", R.layout.help_activity);
      sKeys.put("layout/help_fragment_0", R.layout.help_fragment);
      sKeys.put("layout/help_order_selection_fragment_0", R.layout.help_order_selection_fragment);
      sKeys.put("layout/help_web_view_fragment_0", R.layout.help_web_view_fragment);
      sKeys.put("layout/iccp_general_web_content_layout_0", R.layout.iccp_general_web_content_layout);
      sKeys.put("layout/iccp_manage_myaccount_activity_0", R.layout.iccp_manage_myaccount_activity);
      sKeys.put("layout/iccp_manage_myaccount_fragment_0", R.layout.iccp_manage_myaccount_fragment);
      sKeys.put("layout/iccp_mytickets_fragment_0", R.layout.iccp_mytickets_fragment);
      sKeys.put("layout/inbox_0", R.layout.inbox);
      sKeys.put("layout/inbox_empty_0", R.layout.inbox_empty);
      sKeys.put("layout/inbox_item_0", R.layout.inbox_item);
      sKeys.put("layout/inbox_sign_in_overlay_0", R.layout.inbox_sign_in_overlay);
      sKeys.put("layout/intl_onboarding_layout_0", R.layout.intl_onboarding_layout);
      sKeys.put("layout/layout_search_container_0", R.layout.layout_search_container);
      sKeys.put("layout/matlock_legal_0", R.layout.matlock_legal);
      sKeys.put("layout/menu_item_badge_0", R.layout.menu_item_badge);
      sKeys.put("layout/newonboarding_layout_0", R.layout.newonboarding_layout);
      sKeys.put("layout/notification_reroute_activity_0", R.layout.notification_reroute_activity);
      sKeys.put("layout/offline_refresh_0", R.layout.offline_refresh);
      sKeys.put("layout/order_confirmation_0", R.layout.order_confirmation);
      sKeys.put("layout/presence_drawer_fragment_0", R.layout.presence_drawer_fragment);
      sKeys.put("layout/recycler_help_order_selection_item_0", R.layout.recycler_help_order_selection_item);
      sKeys.put("layout/refund_popup_0", R.layout.refund_popup);
      sKeys.put("layout/reset_password_0", R.layout.reset_password);
      sKeys.put("layout/search_favorite_fragment_0", R.layout.search_favorite_fragment);
      sKeys.put("layout/sign_in_pop_up_layout_0", R.layout.sign_in_pop_up_layout);
      sKeys.put("layout/splash_v2_0", R.layout.splash_v2);
      sKeys.put("layout/tm_action_bar_iccp_checkout_0", R.layout.tm_action_bar_iccp_checkout);
      sKeys.put("layout/tm_action_bar_iccp_event_details_0", R.layout.tm_action_bar_iccp_event_details);
      sKeys.put("layout/venue_more_info_0", R.layout.venue_more_info);
      sKeys.put("layout/venuesummary_0", R.layout.venuesummary);
      // Last of the 54 entries, one per compact index in INTERNAL_LAYOUT_ID_LOOKUP, with no key
      // for any layout outside that table.
      sKeys.put("layout/view_location_0", R.layout.view_location);
    }
  }
}
