/*
 * Concrete binding for the account layout, holding views but no variables or expressions. The
 * constructor calls mapBindings, which walks the tree under root into a 34-slot array. Each view
 * that has an ID listed in sViewsWithIds lands in its slot, and the root is in slot 0. The private
 * constructor casts each slot to its view type and hands it to AccountBinding. mDirtyFlags is the
 * only mutable state, read and written under synchronized(this): invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class AccountBindingImpl extends AccountBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.sign_in_title, 2);
    sViewsWithIds.put(R.id.sign_out_title, 3);
    sViewsWithIds.put(R.id.sign_in_copy, 4);
    sViewsWithIds.put(R.id.account_username, 5);
    sViewsWithIds.put(R.id.account_user_email_address, 6);
    sViewsWithIds.put(R.id.account_sign_in, 7);
    sViewsWithIds.put(R.id.account_notifications, 8);
    sViewsWithIds.put(R.id.my_notifications, 9);
    sViewsWithIds.put(R.id.account_my_listings, 10);
    sViewsWithIds.put(R.id.my_listings, 11);
    sViewsWithIds.put(R.id.account_favorites, 12);
    sViewsWithIds.put(R.id.my_favorites, 13);
    sViewsWithIds.put(R.id.account_manage_my_payments_row, 14);
    sViewsWithIds.put(R.id.account_manage_my_payments, 15);
    sViewsWithIds.put(R.id.account_location, 16);
    sViewsWithIds.put(R.id.location, 17);
    sViewsWithIds.put(R.id.current_location, 18);
    sViewsWithIds.put(R.id.account_use_my_current_location_row, 19);
    sViewsWithIds.put(R.id.account_use_my_current_location, 20);
    sViewsWithIds.put(R.id.location_progress, 21);
    sViewsWithIds.put(R.id.account_location_toggle, 22);
    sViewsWithIds.put(R.id.account_manage_my_notification_row, 23);
    sViewsWithIds.put(R.id.account_manage_my_notification, 24);
    sViewsWithIds.put(R.id.notification_progress, 25);
    sViewsWithIds.put(R.id.account_push_notification_toggle, 26);
    sViewsWithIds.put(R.id.account_deletion, 27);
    sViewsWithIds.put(R.id.account_help, 28);
    sViewsWithIds.put(R.id.account_app_feedback, 29);
    sViewsWithIds.put(R.id.account_about_textview, 30);
    sViewsWithIds.put(R.id.account_privacy, 31);
    sViewsWithIds.put(R.id.my_privacy, 32);
    sViewsWithIds.put(R.id.account_sign_out, 33);
  }

  public AccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 34 is the array size, covering slot 0 for the root plus slots 1 to 33 listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private AccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, so onFieldChange is never
    // needed. The arguments are taken out of slot order to match AccountBinding's parameter order.
    // Slot 1 is wrapped in TmAppToolbarBinding only when it is non-null, and otherwise null is
    // passed.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[16]
        , (androidx.appcompat.widget.SwitchCompat) bindings[22]
        , (android.widget.TextView) bindings[24]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.TextView) bindings[15]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[31]
        , (androidx.appcompat.widget.SwitchCompat) bindings[26]
        , (android.widget.Button) bindings[7]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.TextView) bindings[20]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ProgressBar) bindings[21]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[32]
        , (android.widget.ProgressBar) bindings[25]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , bindings[1] != null ? TmAppToolbarBinding.bind((android.view.View) bindings[1]) : null
        );
    // Clears the tag that mapBindings used to recognise the root, so the tag is free again.
    this.accountFragment.setTag(null);
    // Stores this binding on the root view so the library can later find the binding from that
    // view.
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind. That rebind ends up in executeBindings,
    // which here only clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this binding uses, since it has no variables or fields to track
        // separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Non-zero means a rebind is still pending. This includes the all-ones starting value,
        // which is replaced once invalidateAll has run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variableId without storing anything, because the layout declares no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist (the count is 0), so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so a rebind only resets the dirty flags to zero.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts as all ones, so the binding counts as pending from the moment the field is set. The
   * constructor then narrows it to 0x1L through invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
