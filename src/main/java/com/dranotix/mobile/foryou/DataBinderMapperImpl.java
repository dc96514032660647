/*
 * Turns an Android layout resource id plus that layout's inflated root view into the matching
 * binding object, and answers the reverse lookups the data-binding runtime asks for. getDataBinder
 * first maps the resource id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one string that layout must carry before it builds the
 * binding class. getLayoutId goes the other way, from such a tag string back to the resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads names out of InnerBrLookup.
 * collectDependencies returns two more mappers, one from the data-binding library and one from the
 * shared package.
 */
package com.dranotix.mobile.foryou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.databinding.ForYouContextCalloutLayoutBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouFeaturedAttractionBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouFragmentBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveNestedLayoutBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveParentLayoutBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouSigninToViewFavoritesBindingImpl;
import com.dranotix.mobile.foryou.databinding.ForYouToolbarBindingImpl;
import com.dranotix.mobile.foryou.databinding.JustAnnouncedBindingImpl;
import com.dranotix.mobile.foryou.databinding.JustAnnouncedItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.NoEventsLayoutBindingImpl;
import com.dranotix.mobile.foryou.databinding.OverflowPageBottomSheetBindingImpl;
import com.dranotix.mobile.foryou.databinding.OverflowPageLineUpItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.ViewAllFilterRecyclerViewItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.WeThinkYouLoveFilterRecyclerViewItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.WeThinkYouLoveRecyclerViewItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecyclerViewItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecyclerviewFooterItemBindingImpl;
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecylcerviewHeaderItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so in
   * getDataBinder 0 means the resource id is not one of this mapper's layouts.
   */
  private static final int LAYOUT_FORYOUCONTEXTCALLOUTLAYOUT = 1;

  private static final int LAYOUT_FORYOUFEATUREDATTRACTION = 2;

  private static final int LAYOUT_FORYOUFRAGMENT = 3;

  private static final int LAYOUT_FORYOUMORELOVEITEM = 4;

  private static final int LAYOUT_FORYOUMORELOVENESTEDLAYOUT = 5;

  private static final int LAYOUT_FORYOUMORELOVEPARENTLAYOUT = 6;

  private static final int LAYOUT_FORYOUSIGNINTOVIEWFAVORITES = 7;

  private static final int LAYOUT_FORYOUTOOLBAR = 8;

  private static final int LAYOUT_JUSTANNOUNCED = 9;

  private static final int LAYOUT_JUSTANNOUNCEDITEM = 10;

  private static final int LAYOUT_NOEVENTSLAYOUT = 11;

  private static final int LAYOUT_OVERFLOWPAGEBOTTOMSHEET = 12;

  private static final int LAYOUT_OVERFLOWPAGELINEUPITEM = 13;

  private static final int LAYOUT_VIEWALLFILTERRECYCLERVIEWITEM = 14;

  private static final int LAYOUT_WETHINKYOULOVEFILTERRECYCLERVIEWITEM = 15;

  private static final int LAYOUT_WETHINKYOULOVERECYCLERVIEWITEM = 16;

  /**
   * Footer is 18 and plain item is 17, so the numbers do not follow declaration order; they only
   * need to be distinct, positive and equal to the case labels in getDataBinder.
   */
  private static final int LAYOUT_YOURFAVORITESRECYCLERVIEWFOOTERITEM = 18;

  private static final int LAYOUT_YOURFAVORITESRECYCLERVIEWITEM = 17;

  private static final int LAYOUT_YOURFAVORITESRECYLCERVIEWHEADERITEM = 19;

  /**
   * Sized for exactly the 19 layouts put in the static block below, so filling it needs no growth;
   * it is filled once, when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are R.layout resource ids and values are local numbers; for example
    // R.layout.for_you_fragment maps to 3, which later selects the LAYOUT_FORYOUFRAGMENT case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_context_callout_layout, LAYOUT_FORYOUCONTEXTCALLOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_featured_attraction, LAYOUT_FORYOUFEATUREDATTRACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_fragment, LAYOUT_FORYOUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_more_love_item, LAYOUT_FORYOUMORELOVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_more_love_nested_layout, LAYOUT_FORYOUMORELOVENESTEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_more_love_parent_layout, LAYOUT_FORYOUMORELOVEPARENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_signin_to_view_favorites, LAYOUT_FORYOUSIGNINTOVIEWFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.for_you_toolbar, LAYOUT_FORYOUTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.just_announced, LAYOUT_JUSTANNOUNCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.just_announced_item, LAYOUT_JUSTANNOUNCEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_events_layout, LAYOUT_NOEVENTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overflow_page_bottom_sheet, LAYOUT_OVERFLOWPAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overflow_page_line_up_item, LAYOUT_OVERFLOWPAGELINEUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_filter_recycler_view_item, LAYOUT_VIEWALLFILTERRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.we_think_you_love_filter_recycler_view_item, LAYOUT_WETHINKYOULOVEFILTERRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.we_think_you_love_recycler_view_item, LAYOUT_WETHINKYOULOVERECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.your_favorites_recycler_view_item, LAYOUT_YOURFAVORITESRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.your_favorites_recyclerview_footer_item, LAYOUT_YOURFAVORITESRECYCLERVIEWFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.your_favorites_recylcerview_header_item, LAYOUT_YOURFAVORITESRECYLCERVIEWHEADERITEM);
  }

  /**
   * Returns null for a layout id this mapper does not know, throws RuntimeException when a known
   * layout's root view has no tag, and throws IllegalArgumentException when the tag is not the
   * exact string expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table yields 0, which skips the whole block and ends in the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so views from
      // unrelated layouts are never inspected.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local number 1 to 19 has its own case, and each case either returns a new binding or
      // throws, so a known layout never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_FORYOUCONTEXTCALLOUTLAYOUT: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison instead of causing a ClassCastException.
          if ("layout/for_you_context_callout_layout_0".equals(tag)) {
            return new ForYouContextCalloutLayoutBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout file the root view
          // actually came from.
          throw new IllegalArgumentException("The tag for for_you_context_callout_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORYOUFEATUREDATTRACTION: {
          if ("layout/for_you_featured_attraction_0".equals(tag)) {
            return new ForYouFeaturedAttractionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for for_you_featured_attraction is invalid. Received: " + tag);
        }
        case  LAYOUT_FORYOUFRAGMENT: {
          if ("layout/for_you_fragment_0".equals(tag)) {
            return new ForYouFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for for_you_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORYOUMORELOVEITEM: {
          if ("layout/for_you_more_love_item_0".equals(tag)) {
            return new ForYouMoreLoveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for for_you_more_love_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORYOUMORELOVENESTEDLAYOUT: {
          if ("layout/for_you_more_love_nested_layout_0".equals(tag)) {
            return new ForYouMoreLoveNestedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for for_you_more_love_nested_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORYOUMORELOVEPARENTLAYOUT: {
          if ("layout/for_you_more_love_parent_layout_0".equals(tag)) {
            return new ForYouMoreLoveParentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for for_you_more_love_parent_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORYOUSIGNINTOVIEWFAVORITES: {
          if ("layout/for_you_signin_to_view_favorites_0".equals(tag)) {
            return new ForYouSigninToViewFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for for_you_signin_to_view_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_FORYOUTOOLBAR: {
          if ("layout/for_you_toolbar_0".equals(tag)) {
            return new ForYouToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for for_you_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_JUSTANNOUNCED: {
          if ("layout/just_announced_0".equals(tag)) {
            return new JustAnnouncedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for just_announced is invalid. Received: " + tag);
        }
        case  LAYOUT_JUSTANNOUNCEDITEM: {
          if ("layout/just_announced_item_0".equals(tag)) {
            return new JustAnnouncedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for just_announced_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOEVENTSLAYOUT: {
          if ("layout/no_events_layout_0".equals(tag)) {
            return new NoEventsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_events_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERFLOWPAGEBOTTOMSHEET: {
          if ("layout/overflow_page_bottom_sheet_0".equals(tag)) {
            return new OverflowPageBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overflow_page_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERFLOWPAGELINEUPITEM: {
          if ("layout/overflow_page_line_up_item_0".equals(tag)) {
            return new OverflowPageLineUpItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for overflow_page_line_up_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWALLFILTERRECYCLERVIEWITEM: {
          if ("layout/view_all_filter_recycler_view_item_0".equals(tag)) {
            return new ViewAllFilterRecyclerViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_all_filter_recycler_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WETHINKYOULOVEFILTERRECYCLERVIEWITEM: {
          if ("layout/we_think_you_love_filter_recycler_view_item_0".equals(tag)) {
            return new WeThinkYouLoveFilterRecyclerViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for we_think_you_love_filter_recycler_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WETHINKYOULOVERECYCLERVIEWITEM: {
          if ("layout/we_think_you_love_recycler_view_item_0".equals(tag)) {
            return new WeThinkYouLoveRecyclerViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for we_think_you_love_recycler_view_item is invalid. Received: " + tag);
        }
        // Local number 17; compare the footer case below, which uses 18.
        case  LAYOUT_YOURFAVORITESRECYCLERVIEWITEM: {
          if ("layout/your_favorites_recycler_view_item_0".equals(tag)) {
            return new YourFavoritesRecyclerViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for your_favorites_recycler_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YOURFAVORITESRECYCLERVIEWFOOTERITEM: {
          if ("layout/your_favorites_recyclerview_footer_item_0".equals(tag)) {
            return new YourFavoritesRecyclerviewFooterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for your_favorites_recyclerview_footer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_YOURFAVORITESRECYLCERVIEWHEADERITEM: {
          if ("layout/your_favorites_recylcerview_header_item_0".equals(tag)) {
            return new YourFavoritesRecylcerviewHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for your_favorites_recylcerview_header_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the resource id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Every path ends in null or an exception, because no case here builds a binding from several
   * root views; a null or empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for layout ids found in
      // INTERNAL_LAYOUT_ID_LOOKUP; a missing tag there throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag string to its layout resource id, returning 0 for a null tag or any tag
   * not in InnerLayoutIdLookup; for example "layout/just_announced_0" gives
   * R.layout.just_announced.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, since unboxing a missing key's null would
    // throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an absent key, so an id outside 0 to 19 gives null; for
   * example 19 gives "yourFavoritesAdapter" and 20 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new two-element list on every call, holding the library's base-adapter mapper and the
   * shared package's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.android.shared.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder class so the table is built only when convertBrIdToString first reads
   * sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 matches the 20 puts below, keys 0 through 19.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "artist");
      sKeys.put(2, "attraction");
      sKeys.put(3, "event");
      sKeys.put(4, "eventAttraction");
      sKeys.put(5, "eventDate");
      sKeys.put(6, "featuredAttraction");
      sKeys.put(7, "forYouModel");
      sKeys.put(8, "imageUrl");
      sKeys.put(9, "justAnnounced");
      sKeys.put(10, "justAnnouncedAdapter");
      sKeys.put(11, "lineUpAdapter");
      sKeys.put(12, "listener");
      sKeys.put(13, "mViewModel");
      sKeys.put(14, "model");
      sKeys.put(15, "moreToLoveParentAdapter");
      sKeys.put(16, "name");
      sKeys.put(17, "weThinkYouLove");
      sKeys.put(18, "weThinkYoullLoveAdapter");
      sKeys.put(19, "yourFavoritesAdapter");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: its keys are the same tag strings that the switch
   * compares. Adding a layout therefore means a new LAYOUT_ constant, a put in
   * INTERNAL_LAYOUT_ID_LOOKUP, a switch case and an entry here, each with the same name.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 19 up to a 32-slot table, whose threshold at the default load
     * factor of 0.75 is 24, so the 19 puts never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/for_you_context_callout_layout_0", R.layout.for_you_context_callout_layout);
      sKeys.put("layout/for_you_featured_attraction_0", R.layout.for_you_featured_attraction);
      sKeys.put("layout/for_you_fragment_0", R.layout.for_you_fragment);
      sKeys.put("layout/for_you_more_love_item_0", R.layout.for_you_more_love_item);
      sKeys.put("layout/for_you_more_love_nested_layout_0", R.layout.for_you_more_love_nested_layout);
      sKeys.put("layout/for_you_more_love_parent_layout_0", R.layout.for_you_more_love_parent_layout);
      sKeys.put("layout/for_you_signin_to_view_favorites_0", R.layout.for_you_signin_to_view_favorites);
      sKeys.put("layout/for_you_toolbar_0", R.layout.for_you_toolbar);
      sKeys.put("layout/just_announced_0", R.layout.just_announced);
      sKeys.put("layout/just_announced_item_0", R.layout.just_announced_item);
      sKeys.put("layout/no_events_layout_0", R.layout.no_events_layout);
      sKeys.put("layout/overflow_page_bottom_sheet_0", R.layout.overflow_page_bottom_sheet);
      sKeys.put("layout/overflow_page_line_up_item_0", R.layout.overflow_page_line_up_item);
      sKeys.put("layout/view_all_filter_recycler_view_item_0", R.layout.view_all_filter_recycler_view_item);
      sKeys.put("layout/we_think_you_love_filter_recycler_view_item_0", R.layout.we_think_you_love_filter_recycler_view_item);
      sKeys.put("layout/we_think_you_love_recycler_view_item_0", R.layout.we_think_you_love_recycler_view_item);
      sKeys.put("layout/your_favorites_recycler_view_item_0", R.layout.your_favorites_recycler_view_item);
      sKeys.put("layout/your_favorites_recyclerview_footer_item_0", R.layout.your_favorites_recyclerview_footer_item);
      sKeys.put("layout/your_favorites_recylcerview_header_item_0", R.layout.your_favorites_recylcerview_header_item);
    }
  }
}
