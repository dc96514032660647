/*
 * Maps this module's layout resources to their binding classes, and maps root view tags back to
 * layout ids. getDataBinder first turns a resource id into a small case number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then reads the root view's tag to choose between the default and
 * the sw400dp/sw600dp variant of that layout. getLayoutId does the reverse lookup from a tag
 * string to a resource id, and collectDependencies returns two further mappers. All lookup tables
 * are static, filled once when their class initializes and only read afterwards.
 */
package com.dranotix.mobile.fansell;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.databinding.ActiveListingToolbarBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityActiveListingBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellEmptyBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellEmptyBindingSw400dpImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellEmptyBindingSw600dpImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerDeeplinkBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerDeeplinkBindingSw600dpImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerLandingBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerLandingBindingSw400dpImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerSearchBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerSellDetailsBindingImpl;
import com.dranotix.mobile.fansell.databinding.ActivitySellYourTicketsBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerEventListingFragmentBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerIntroBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerIntroBindingSw600dpImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerIntroSmallBindingImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerIntroSmallBindingSw600dpImpl;
import com.dranotix.mobile.fansell.databinding.FanSellerSearchToolbarBindingImpl;
import com.dranotix.mobile.fansell.databinding.HowItWorksBindingImpl;
import com.dranotix.mobile.fansell.databinding.ResaleFaqActivityBindingImpl;
import com.dranotix.mobile.fansell.databinding.ResaleFaqWebViewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here needs matching entries in three places: a constant and
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, and one InnerLayoutIdLookup
 * entry per accepted tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0
   * is kept to mean "layout not registered here".
   */
  private static final int LAYOUT_ACTIVELISTINGTOOLBAR = 1;

  private static final int LAYOUT_ACTIVITYACTIVELISTING = 2;

  private static final int LAYOUT_ACTIVITYFANSELLEMPTY = 3;

  private static final int LAYOUT_ACTIVITYFANSELLERDEEPLINK = 4;

  private static final int LAYOUT_ACTIVITYFANSELLERLANDING = 5;

  private static final int LAYOUT_ACTIVITYFANSELLERSEARCH = 6;

  private static final int LAYOUT_ACTIVITYFANSELLERSELLDETAILS = 7;

  private static final int LAYOUT_ACTIVITYSELLYOURTICKETS = 8;

  private static final int LAYOUT_FANSELLEREVENTLISTINGFRAGMENT = 9;

  private static final int LAYOUT_FANSELLERINTRO = 10;

  private static final int LAYOUT_FANSELLERINTROSMALL = 11;

  private static final int LAYOUT_FANSELLERSEARCHTOOLBAR = 12;

  private static final int LAYOUT_HOWITWORKS = 13;

  private static final int LAYOUT_RESALEFAQACTIVITY = 14;

  private static final int LAYOUT_RESALEFAQWEBVIEWFRAGMENT = 15;

  /**
   * Sized for the fifteen layouts put in below. Keys are R.layout ids and values are the case
   * numbers used by the switch in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each layout resource gets one entry even when it has screen-width variants, because the
    // variants share one R.layout id and are told apart later by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_listing_toolbar, LAYOUT_ACTIVELISTINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_listing, LAYOUT_ACTIVITYACTIVELISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_sell_empty, LAYOUT_ACTIVITYFANSELLEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_deeplink, LAYOUT_ACTIVITYFANSELLERDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_landing, LAYOUT_ACTIVITYFANSELLERLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_search, LAYOUT_ACTIVITYFANSELLERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fan_seller_sell_details, LAYOUT_ACTIVITYFANSELLERSELLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sell_your_tickets, LAYOUT_ACTIVITYSELLYOURTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_event_listing_fragment, LAYOUT_FANSELLEREVENTLISTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_intro, LAYOUT_FANSELLERINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_intro_small, LAYOUT_FANSELLERINTROSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_seller_search_toolbar, LAYOUT_FANSELLERSEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.how_it_works, LAYOUT_HOWITWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resale_faq_activity, LAYOUT_RESALEFAQACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resale_faq_web_view_fragment, LAYOUT_RESALEFAQWEBVIEWFRAGMENT);
  }

  /**
   * For example, R.layout.activity_fan_sell_empty looks up to case 3, and a tag of
   * "layout-sw600dp/activity_fan_sell_empty_0" then yields ActivityFanSellEmptyBindingSw600dpImpl.
   * A resource id not in the table looks up to 0 and the method returns null without reading the
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for unknown ids, which the check below treats as not handled by
    // this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout folder, with any width qualifier, plus the file name. It is
      // checked for null before the switch so every registered layout fails the same way when the
      // tag is absent.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVELISTINGTOOLBAR: {
          // Calling equals on the literal keeps this false rather than throwing for a tag that is
          // not a String. Such a tag, or any other mismatched string, reaches the
          // IllegalArgumentException, which prints the tag's toString.
          if ("layout/active_listing_toolbar_0".equals(tag)) {
            return new ActiveListingToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for active_listing_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVELISTING: {
          if ("layout/activity_active_listing_0".equals(tag)) {
            return new ActivityActiveListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_active_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLEMPTY: {
          // This layout has three tag forms, one per folder. The strings are distinct, so the
          // order of these checks does not change which binding class is built.
          if ("layout-sw400dp/activity_fan_sell_empty_0".equals(tag)) {
            return new ActivityFanSellEmptyBindingSw400dpImpl(component, view);
          }
          if ("layout-sw600dp/activity_fan_sell_empty_0".equals(tag)) {
            return new ActivityFanSellEmptyBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_fan_sell_empty_0".equals(tag)) {
            return new ActivityFanSellEmptyBindingImpl(component, view);
          }
          // Reached when the layout id matched but the tag names none of its folders, for example
          // a tag from a different layout placed on this root view.
          throw new IllegalArgumentException("The tag for activity_fan_sell_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLERDEEPLINK: {
          // Only the sw600dp and default folders exist for this layout, so an sw400dp tag falls
          // through to the exception.
          if ("layout-sw600dp/activity_fan_seller_deeplink_0".equals(tag)) {
            return new ActivityFanSellerDeeplinkBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_fan_seller_deeplink_0".equals(tag)) {
            return new ActivityFanSellerDeeplinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_deeplink is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLERLANDING: {
          if ("layout-sw400dp/activity_fan_seller_landing_0".equals(tag)) {
            return new ActivityFanSellerLandingBindingSw400dpImpl(component, view);
          }
          if ("layout/activity_fan_seller_landing_0".equals(tag)) {
            return new ActivityFanSellerLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLERSEARCH: {
          if ("layout/activity_fan_seller_search_0".equals(tag)) {
            return new ActivityFanSellerSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSELLERSELLDETAILS: {
          if ("layout/activity_fan_seller_sell_details_0".equals(tag)) {
            return new ActivityFanSellerSellDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fan_seller_sell_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELLYOURTICKETS: {
          if ("layout/activity_sell_your_tickets_0".equals(tag)) {
            return new ActivitySellYourTicketsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sell_your_tickets is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLEREVENTLISTINGFRAGMENT: {
          if ("layout/fan_seller_event_listing_fragment_0".equals(tag)) {
            return new FanSellerEventListingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_event_listing_fragment is invalid. Received: " + tag);
        }
        // Here the default folder is checked before sw600dp, unlike the neighbouring cases.
        // Because the tag strings are distinct the outcome is the same either way.
        case  LAYOUT_FANSELLERINTRO: {
          if ("layout/fan_seller_intro_0".equals(tag)) {
            return new FanSellerIntroBindingImpl(component, view);
          }
          if ("layout-sw600dp/fan_seller_intro_0".equals(tag)) {
            return new FanSellerIntroBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLERINTROSMALL: {
          if ("layout-sw600dp/fan_seller_intro_small_0".equals(tag)) {
            return new FanSellerIntroSmallBindingSw600dpImpl(component, view);
          }
          if ("layout/fan_seller_intro_small_0".equals(tag)) {
            return new FanSellerIntroSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_intro_small is invalid. Received: " + tag);
        }
        case  LAYOUT_FANSELLERSEARCHTOOLBAR: {
          if ("layout/fan_seller_search_toolbar_0".equals(tag)) {
            return new FanSellerSearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fan_seller_search_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_HOWITWORKS: {
          if ("layout/how_it_works_0".equals(tag)) {
            return new HowItWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for how_it_works is invalid. Received: " + tag);
        }
        case  LAYOUT_RESALEFAQACTIVITY: {
          if ("layout/resale_faq_activity_0".equals(tag)) {
            return new ResaleFaqActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resale_faq_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RESALEFAQWEBVIEWFRAGMENT: {
          if ("layout/resale_faq_web_view_fragment_0".equals(tag)) {
            return new ResaleFaqWebViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resale_faq_web_view_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every registered id
    // either returns a binding inside the switch or throws.
    return null;
  }

  /**
   * Multi-root variant: null or empty input returns null. For a registered layout, only a missing
   * tag on the first view is reported, by throwing. Every other path ends in null, since no layout
   * here gets a binding built from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any further views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null tag or a tag not listed in InnerLayoutIdLookup. Several tags can map to
   * one id: "layout-sw400dp/activity_fan_seller_landing_0" and
   * "layout/activity_fan_seller_landing_0" both give R.layout.activity_fan_seller_landing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Referring to InnerLayoutIdLookup here first initializes that nested class, so its map is
    // only built when a tag lookup is actually made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded by the null check, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, mapping to "_all". Any other id returns null because SparseArray.get
   * yields null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new two-element list with fresh mapper instances on every call: the data binding
   * library's base adapters mapper and the mapper of the com.dranotix.android.shared package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The fully qualified names are needed because both classes share this class's simple name,
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.android.shared.DataBinderMapperImpl());
    return result;
  }

  /**
   * Read only by convertBrIdToString and held in its own nested class so the array is built on
   * first use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder. It holds all 21 tag strings accepted there,
   * each mapped to the R.layout id whose case accepts it, so a tag added to one place must be
   * added to the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key is the folder name, then a slash, then the layout file name with a "_0" suffix.
      // These are the same literal strings getDataBinder compares against the root view tag.
      sKeys.put("layout/active_listing_toolbar_0", R.layout.active_listing_toolbar);
      sKeys.put("layout/activity_active_listing_0", R.layout.activity_active_listing);
      // The three activity_fan_sell_empty folders all map to one resource id, so getLayoutId
      // cannot tell which width variant a tag came from.
      sKeys.put("layout-sw400dp/activity_fan_sell_empty_0", R.layout.activity_fan_sell_empty);
      sKeys.put("layout-sw600dp/activity_fan_sell_empty_0", R.layout.activity_fan_sell_empty);
      sKeys.put("layout/activity_fan_sell_empty_0", R.layout.activity_fan_sell_empty);
      sKeys.put("layout-sw600dp/activity_fan_seller_deeplink_0", R.layout.activity_fan_seller_deeplink);
      sKeys.put("layout/activity_fan_seller_deeplink_0", R.layout.activity_fan_seller_deeplink);
      sKeys.put("layout-sw400dp/activity_fan_seller_landing_0", R.layout.activity_fan_seller_landing);
      sKeys.put("layout/activity_fan_seller_landing_0", R.layout.activity_fan_seller_landing);
      sKeys.put("layout/activity_fan_seller_search_0", R.layout.activity_fan_seller_search);
      sKeys.put("layout/activity_fan_seller_sell_details_0", R.layout.activity_fan_seller_sell_details);
      sKeys.put("layout/activity_sell_your_tickets_0", R.layout.activity_sell_your_tickets);
      sKeys.put("layout/fan_seller_event_listing_fragment_0", R.layout.fan_seller_event_listing_fragment);
      sKeys.put("layout/fan_seller_intro_0", R.layout.fan_seller_intro);
      sKeys.put("layout-sw600dp/fan_seller_intro_0", R.layout.fan_seller_intro);
      sKeys.put("layout-sw600dp/fan_seller_intro_small_0", R.layout.fan_seller_intro_small);
      sKeys.put("layout/fan_seller_intro_small_0", R.layout.fan_seller_intro_small);
      sKeys.put("layout/fan_seller_search_toolbar_0", R.layout.fan_seller_search_toolbar);
      sKeys.put("layout/how_it_works_0", R.layout.how_it_works);
      sKeys.put("layout/resale_faq_activity_0", R.layout.resale_faq_activity);
      sKeys.put("layout/resale_faq_web_view_fragment_0", R.layout.resale_faq_web_view_fragment);
    }
  }
}
