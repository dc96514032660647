/*
 * Maps layout ids and binding-variable ids for data binding at the app level and hands off to six
 * library mappers. Its own layout table is empty, so both getDataBinder overloads return null and
 * getLayoutId returns 0, leaving bindings to the mappers collectDependencies lists;
 * convertBrIdToString answers from a fixed table of 24 variable names.
 */
package com.dranotix.mobile.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled, so get returns the default 0 for any id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every id yields 0 above, so the tag check is skipped and null is returned, meaning this
    // mapper builds no binding for the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] would be read; otherwise the same lookup
    // as the single-view overload applies.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, since the map below holds no
    // entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 23; for example, 4 gives "event" and 24
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added; a new list and new mapper instances are built on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.android.shared.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.android.library.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.android.library.checkout.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.fansell.DataBinderMapperImpl());
    result.add(new com.dranotix.mobile.foryou.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class defers filling it until convertBrIdToString first touches
   * sKeys. Capacity 24 equals the entries put below; ids run densely from 0, with 0 holding
   * "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
