/*
 * Maps the six layouts of this module to their binding classes for the Data Binding library.
 * getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag to equal the tag string recorded for
 * that layout, and builds the matching binding. getLayoutId does the reverse lookup, from tag to
 * resource id. Layouts from other modules are left to the mappers returned by collectDependencies.
 */
package com.dranotix.mobile.android.library.checkout;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.checkout.databinding.RequestPasswordResetBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.SignInBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.SignUpBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.SocialLoginBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.TmActivitySignupBindingImpl;
import com.dranotix.mobile.android.library.checkout.databinding.TmViewMemberFormBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as not one of these layouts.
   */
  private static final int LAYOUT_REQUESTPASSWORDRESET = 1;

  private static final int LAYOUT_SIGNIN = 2;

  private static final int LAYOUT_SIGNUP = 3;

  private static final int LAYOUT_SOCIALLOGIN = 4;

  private static final int LAYOUT_TMACTIVITYSIGNUP = 5;

  private static final int LAYOUT_TMVIEWMEMBERFORM = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_password_reset, LAYOUT_REQUESTPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_in, LAYOUT_SIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sign_up, LAYOUT_SIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_login, LAYOUT_SOCIALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tm_activity_signup, LAYOUT_TMACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tm_view_member_form, LAYOUT_TMVIEWMEMBERFORM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: an id that is not one of the six layouts maps to 0, fails the check below, and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a view with no tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REQUESTPASSWORDRESET: {
          // A tag that differs, for example "layout/sign_up_0" on a request_password_reset view,
          // throws IllegalArgumentException naming the received tag.
          if("layout/request_password_reset_0".equals(tag)) {
            return new RequestPasswordResetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for request_password_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNIN: {
          if("layout/sign_in_0".equals(tag)) {
            return new SignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUP: {
          if("layout/sign_up_0".equals(tag)) {
            return new SignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALLOGIN: {
          if("layout/social_login_0".equals(tag)) {
            return new SocialLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for social_login is invalid. Received: " + tag);
        }
        case  LAYOUT_TMACTIVITYSIGNUP: {
          if("layout/tm_activity_signup_0".equals(tag)) {
            return new TmActivitySignupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tm_activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_TMVIEWMEMBERFORM: {
          if("layout/tm_view_member_form_0".equals(tag)) {
            return new TmViewMemberFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tm_view_member_form is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No layout here has a case in the switch below, so
      // after that check the result is null for every id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same not-found value the layout lookup above returns.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 ("_all") is registered, so SparseArray.get returns null for any other BR id.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers for the base adapters library and the shared module are listed so that their layouts
    // can be resolved alongside these six.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.android.shared.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys match the tag strings checked in getDataBinder, so the two tables must change together
     * when a layout is added or renamed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/request_password_reset_0", R.layout.request_password_reset);
      sKeys.put("layout/sign_in_0", R.layout.sign_in);
      sKeys.put("layout/sign_up_0", R.layout.sign_up);
      sKeys.put("layout/social_login_0", R.layout.social_login);
      sKeys.put("layout/tm_activity_signup_0", R.layout.tm_activity_signup);
      sKeys.put("layout/tm_view_member_form_0", R.layout.tm_view_member_form);
    }
  }
}
